/*
 * Clears SwitchView's animating flag when its animation ends; start, repeat and cancel events are
 * ignored.
 */
package com.jalrira.launcher.fancy.view;

import android.animation.Animator;

class SwitchAnimationListener
        implements Animator.AnimatorListener
{
    final SwitchView switchView;

    SwitchAnimationListener(SwitchView switchView)
    {
        this.switchView = switchView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation)
    {
        // A cancelled animator also receives onAnimationEnd, so the flag is cleared on cancel too.
        this.switchView.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {}

    @Override
    public void onAnimationStart(Animator animation) {}
}
