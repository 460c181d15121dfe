/*
 * Two ball views stacked at the centre are pushed apart in opposite directions by one endlessly
 * reversing animator, so they cross and swap sides. The animator runs only while the view is
 * attached, and each frame offsets the balls by its value times distance.
 */
package com.jalrira.launcher.fancy.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * The loading sign of the online themes' footer: two balls of different colours that keep
 * swapping places while the view is on screen.
 */
public class TwoBallsLoadingView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {
    private BallView firstBall;
    private BallView secondBall;
    private ValueAnimator animator;
    /** How far each ball moves from the centre, in pixels. */
    private float distance;

    public TwoBallsLoadingView(Context context) {
        super(context);
        init(context);
    }

    public TwoBallsLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Ball size and travel share one value, 10 dp: at density 3 that is 30 px.
        int size = (int) (10 * getResources().getDisplayMetrics().density);
        distance = size;
        firstBall = new BallView(this, context);
        firstBall.setColor(0xffff4081);
        secondBall = new BallView(this, context);
        secondBall.setColor(0xff3f51b5);
        addView(firstBall, new LayoutParams(size, size, Gravity.CENTER));
        addView(secondBall, new LayoutParams(size, size, Gravity.CENTER));

        animator = ValueAnimator.ofFloat(-1f, 1f);
        animator.setDuration(600);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled on detach so the endless animator stops off screen; attaching again restarts
        // it.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // At value 0.5 and distance 30 the first ball sits 15 px right of centre and the second 15
        // px left.
        float offset = (Float) animation.getAnimatedValue() * distance;
        firstBall.setTranslationX(offset);
        secondBall.setTranslationX(-offset);
    }
}
