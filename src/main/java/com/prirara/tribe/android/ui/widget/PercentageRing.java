/*
 * Draws a faint full circle as a track and a white, round-capped arc over it whose sweep follows
 * percent. setTargetPercent animates percent linearly towards a clamped target, while
 * resetProgress empties the ring at once. Both begin by cancelling any running animator, and a
 * cancelled animator never reports a finish, so only the fill that actually completes calls the
 * listener with false. Detaching the view cancels the animator too.
 */
package com.prirara.tribe.android.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Ring that fills clockwise from the top up to a target percentage. A fill from 0 to 100 takes
 * 1.5 s. The finish listener hears false when the ring reaches its target and true when
 * resetProgress empties it first.
 */
public class PercentageRing extends View {

    /** Duration of a fill from 0 to 100 percent. */
    private static final long FULL_FILL_MS = 1500;

    public interface OnFinishListener {
        void onFinish(boolean reset);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private float percent;
    private int targetPercent;
    private ValueAnimator animator;
    private OnFinishListener onFinishListener;

    public PercentageRing(Context context) {
        this(context, null);
    }

    public PercentageRing(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentageRing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 3dp converted to pixels, e.g. 9 px at density 3; both paints share it so the arc covers
        // the track exactly.
        float stroke = 3 * context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x4DFFFFFF);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(Color.WHITE);
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
    }

    /**
     * Animates the ring from its current fill to the given percentage and tells the listener when
     * it gets there.
     */
    public void setTargetPercent(int target) {
        // Cancelling first makes the old animator's end callback see its cancelled flag and stay
        // silent.
        cancelAnimator();
        // Targets are clamped, so 150 animates to 100 and -5 to 0.
        targetPercent = Math.max(0, Math.min(100, target));
        // The duration scales with the distance left: from 40 to 100 it is 60 / 100 * 1500 = 900
        // ms, and a target equal to the current fill gives 0 ms.
        long duration = (long) (Math.abs(targetPercent - percent) / 100f * FULL_FILL_MS);
        animator = ValueAnimator.ofFloat(percent, targetPercent);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            percent = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // The framework follows a cancel with an end callback, so this flag is what tells a
            // superseded fill from a completed one.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && onFinishListener != null) {
                    onFinishListener.onFinish(false);
                }
            }
        });
        animator.start();
    }

    /** True once the ring has reached a target above 0. */
    public boolean isProgressFinished() {
        // A target of 0 never counts, so a fresh or reset ring reads false.
        return targetPercent > 0 && percent >= targetPercent;
    }

    /** Stops any fill and empties the ring. */
    public void resetProgress() {
        cancelAnimator();
        percent = 0;
        targetPercent = 0;
        invalidate();
        if (onFinishListener != null) {
            onFinishListener.onFinish(true);
        }
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops updates to a view that is gone; the cancel flag keeps the listener from hearing a
        // finish.
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so insetting by half its width keeps it inside
        // the padding box.
        float inset = ringPaint.getStrokeWidth() / 2;
        ringBounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(ringBounds, trackPaint);
        // -90 degrees is the top and each percent is 3.6 degrees, so 25 percent sweeps 90 degrees
        // to the right-hand side.
        canvas.drawArc(ringBounds, -90, percent * 3.6f, false, ringPaint);
    }
}
