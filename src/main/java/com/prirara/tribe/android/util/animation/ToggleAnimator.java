/*
 * Drives a float between a hidden and a shown value, 0 and 1 by default, and hands each step to a
 * subclass through onProgress. onShownChanged reports the new state at the moment of the change,
 * not when the animation ends. setShown animates over the given duration only when the view has
 * been laid out; otherwise it jumps straight to the end value.
 */
package com.prirara.tribe.android.util.animation;

import android.animation.ValueAnimator;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public abstract class ToggleAnimator {

    private final View view;
    private final int mDuration;
    private final float shownValue;
    private final float hiddenValue;
    private ValueAnimator mAnimator;
    private float currentValue;
    private boolean shown;

    public ToggleAnimator(View view, int duration) {
        this(view, duration, 1f, 0f);
    }

    public ToggleAnimator(View view, int duration, float shownValue, float hiddenValue) {
        this.view = view;
        this.mDuration = duration;
        this.shownValue = shownValue;
        this.hiddenValue = hiddenValue;
    }

    public void setShown(boolean shown) {
        updateShown(shown, view != null && ViewCompat.isLaidOut(view));
    }

    private void updateShown(boolean shown, boolean animate) {
        if (this.shown != shown) {
            if (animate) {
                animateTo(shown ? shownValue : hiddenValue);
            } else {
                setProgress(shown ? shownValue : hiddenValue);
            }
            this.shown = shown;
            onShownChanged(shown);
        }
    }

    /**
     * The animator is created lazily and reused. It always starts from currentValue, so reversing
     * a toggle that stands at 0.4 runs from 0.4 back to 0 over the full duration.
     */
    private void animateTo(float value) {
        if (mAnimator == null) {
            mAnimator = new ValueAnimator();
            mAnimator.setDuration(mDuration);
            mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mAnimator.addUpdateListener(animator -> setProgress((Float) mAnimator.getAnimatedValue()));
        } else if (mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        mAnimator.setFloatValues(currentValue, value);
        mAnimator.start();
    }

    private void setProgress(float progress) {
        // Equal values are dropped, so onProgress fires only on a real change.
        if (progress != currentValue) {
            currentValue = progress;
            onProgress(progress);
        }
    }

    protected abstract void onShownChanged(boolean shown);

    protected abstract void onProgress(float progress);
}
