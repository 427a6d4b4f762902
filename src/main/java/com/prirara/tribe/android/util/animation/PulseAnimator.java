/*
 * Builds one looping pulse for a tip layout with two circles. The outer circle brightens and grows
 * to 1.4x over 400 ms, then shrinks back over the next 400 ms. It then fades over 1000 ms while
 * the inner circle doubles in size and flashes in for 300 ms and out for 700 ms. The constructor
 * builds the animator set once and it is reused: start plays it and replays it from its end
 * listener, and cancel stops it.
 */
package com.prirara.tribe.android.util.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.prirara.tribe.android.binding.ClickTipLayoutBinding;

public class PulseAnimator {

    private final AnimatorSet mAnimatorSet;

    public PulseAnimator(ClickTipLayoutBinding tipLayout) {
        ObjectAnimator outPivotAnimation = ObjectAnimator.ofFloat(tipLayout.outCircle, "alpha", 0.1f, 0.3f).setDuration(400);
        ObjectAnimator outCircleScaleXAnimation1 = ObjectAnimator.ofFloat(tipLayout.outCircle, "scaleX", 1f, 1.4f).setDuration(400);
        ObjectAnimator outCircleScaleYAnimation1 = ObjectAnimator.ofFloat(tipLayout.outCircle, "scaleY", 1f, 1.4f).setDuration(400);
        ObjectAnimator outCircleScaleXAnimation2 = ObjectAnimator.ofFloat(tipLayout.outCircle, "scaleX", 1.4f, 1f).setDuration(400);
        ObjectAnimator outCircleScaleYAnimation2 = ObjectAnimator.ofFloat(tipLayout.outCircle, "scaleY", 1.4f, 1f).setDuration(400);
        ObjectAnimator outAlphaAnimation = ObjectAnimator.ofFloat(tipLayout.outCircle, "alpha", 0.3f, 0.1f).setDuration(1000);
        ObjectAnimator innerCircleScaleXAnimation = ObjectAnimator.ofFloat(tipLayout.innerCircle, "scaleX", 1f, 2f).setDuration(1000);
        ObjectAnimator innerCircleScaleYAnimation = ObjectAnimator.ofFloat(tipLayout.innerCircle, "scaleY", 1f, 2f).setDuration(1000);
        ObjectAnimator innerCircleAlphaAnimation1 = ObjectAnimator.ofFloat(tipLayout.innerCircle, "alpha", 0f, 0.3f).setDuration(300);
        ObjectAnimator innerCircleAlphaAnimation2 = ObjectAnimator.ofFloat(tipLayout.innerCircle, "alpha", 0.3f, 0f).setDuration(700);

        mAnimatorSet = new AnimatorSet();
        // outPivotAnimation anchors the first phase, and the next line's after() places the
        // shrink-back behind it. The timeline therefore runs 0-400 ms grow, 400-800 ms shrink,
        // 800-1800 ms fade.
        mAnimatorSet.play(outPivotAnimation).with(outCircleScaleXAnimation1).with(outCircleScaleYAnimation1);
        mAnimatorSet.play(outCircleScaleXAnimation2).with(outCircleScaleYAnimation2).after(outPivotAnimation);
        mAnimatorSet.play(outAlphaAnimation).with(innerCircleScaleXAnimation).with(innerCircleScaleYAnimation).after(outCircleScaleXAnimation2);
        mAnimatorSet.play(innerCircleAlphaAnimation1).before(innerCircleAlphaAnimation2).with(outAlphaAnimation);
    }

    public void start() {
        cancel();
        mAnimatorSet.start();
        // The listener list is empty here because cancel just removed every listener, so the loop
        // carries exactly one restart listener.
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // restart so the pulse keeps looping until cancelled
                mAnimatorSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public void cancel() {
        // Listeners are removed before cancel because AnimatorSet.cancel also fires
        // onAnimationEnd, which would otherwise restart the loop at once.
        mAnimatorSet.removeAllListeners();
        mAnimatorSet.cancel();
    }
}
