/*
 * Plays a 200 ms pop-in and pop-out on one view by animating its alpha and scale between 0 and 1
 * through the view's own property animator. show makes the view visible first and then grows it.
 * hide shrinks it and sets it to GONE only when the shrink runs to its end. Each call cancels
 * whatever animation is running, so a show during a hide, or the reverse, carries on from the
 * current alpha and scale instead of jumping. The listener callbacks set the showing and hiding
 * flags, which stop a second show or hide from restarting one already under way.
 */
package com.prirara.tribe.android.util.animation;

import android.animation.Animator;
import android.view.View;

public class PopAnimator {

    private final View view;
    private boolean showing;
    private boolean hiding;

    public PopAnimator(View view) {
        this.view = view;
    }

    /**
     * Puts the pivot at the horizontal center and 60% of the height, so a 100 x 200 view scales
     * around (50, 120). It reads the current size, so it gives 0, 0 if called before the view is
     * measured.
     */
    public void updatePivot() {
        if (view != null) {
            view.setPivotX(view.getWidth() * 0.5f);
            view.setPivotY(view.getHeight() * 0.6f);
        }
    }

    public void show() {
        if (view != null && !showing) {
            // The cancel comes before setListener so that the old listener, such as a running
            // hide's, gets the cancel callback rather than this one. view.animate() returns the
            // same animator each time, so setListener replaces that listener.
            view.animate().cancel();
            view.setVisibility(View.VISIBLE);
            view.animate()
                    .setDuration(200)
                    .setInterpolator(new android.support.v4.view.animation.LinearOutSlowInInterpolator())
                    .alpha(1)
                    .scaleX(1)
                    .scaleY(1)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            showing = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            showing = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            showing = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .start();
        }
    }

    public void hide() {
        if (view != null && !hiding) {
            view.animate().cancel();
            view.animate()
                    .setDuration(200)
                    .setInterpolator(new android.support.v4.view.animation.FastOutLinearInInterpolator())
                    .alpha(0)
                    .scaleX(0)
                    .scaleY(0)
                    .setListener(new Animator.AnimatorListener() {
                        private boolean cancelled;

                        @Override
                        public void onAnimationStart(Animator animation) {
                            hiding = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Only a finished hide removes the view from layout; a cancelled one,
                            // such as when show takes over, leaves it visible (a cancelled
                            // animation ends too, right after onAnimationCancel).
                            if (!cancelled) {
                                view.setVisibility(View.GONE);
                            }
                            hiding = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            cancelled = true;
                            hiding = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .start();
        }
    }
}
