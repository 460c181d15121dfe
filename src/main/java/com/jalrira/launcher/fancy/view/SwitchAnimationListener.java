package com.jalrira.launcher.fancy.view;

import android.animation.Animator;

/**
 * Clears SwitchView.animating when its animation finishes. Animator calls onAnimationEnd after
 * onAnimationCancel too, so a cancelled run also clears it.
 */
class SwitchAnimationListener
        implements Animator.AnimatorListener
{
    final SwitchView switchView;

    SwitchAnimationListener(SwitchView paramSwitchView)
    {
        this.switchView = paramSwitchView;
    }

    @Override
    public void onAnimationCancel(Animator paramAnimator) {}

    @Override
    public void onAnimationEnd(Animator paramAnimator)
    {
        this.switchView.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animator paramAnimator) {}

    @Override
    public void onAnimationStart(Animator paramAnimator) {}
}
