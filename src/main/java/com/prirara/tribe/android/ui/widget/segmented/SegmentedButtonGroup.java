/*
 * Keeps selectedIndex, counted over SegmentedButton children only so other children never shift
 * the numbering, and a float selectionPosition that the draw pass turns into the fill's rectangle.
 * Segments are wired as they are added: addView gives each a click listener and refreshes the
 * selected flags. setSelectedIndex updates those flags, then either animates selectionPosition
 * over 200 ms or sets it directly; dispatchDraw paints the fill under the children and the outline
 * over them.
 */
package com.prirara.tribe.android.ui.widget.segmented;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Row of {@link SegmentedButton}s inside a rounded outline, one of them selected. The selected
 * segment has a light fill behind it, which slides to a newly selected segment when animated. A
 * tap on a segment selects it and tells the listener its index.
 */
public class SegmentedButtonGroup extends LinearLayout {

    public interface OnClickedButtonListener {
        void onClickedButton(int position);
    }

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float radius;
    private OnClickedButtonListener listener;
    private int selectedIndex;
    /** Index of the segment the fill is drawn under; fractional while it slides. */
    private float selectionPosition;
    private ValueAnimator animator;

    public SegmentedButtonGroup(Context context) {
        this(context, null);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        // Corner radius 4dp and outline width 1dp, in pixels; e.g. 12 px and 3 px at density 3.
        radius = 4 * density;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(density);
        outlinePaint.setColor(Color.WHITE);
        selectionPaint.setColor(0x4DFFFFFF);
    }

    public void setOnClickedButtonListener(OnClickedButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The other addView overloads of ViewGroup route through this one, so segments inflated
        // from XML are wired here as well.
        super.addView(child, index, params);
        if (child instanceof SegmentedButton) {
            child.setOnClickListener(v -> {
                // The index is looked up at tap time rather than captured, so it stays right if
                // segments are added or removed later.
                int position = indexOfButton(v);
                setSelectedIndex(position, true);
                if (listener != null) {
                    listener.onClickedButton(position);
                }
            });
            // selectedIndex starts at 0, so the first segment added is flagged selected, matching
            // the fill that selectionPosition 0 draws under it.
            updateSelectedStates();
        }
    }

    /**
     * Counts the segments before the given view, skipping other children; -1 if the view is not a
     * child.
     */
    private int indexOfButton(View button) {
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == button) {
                return index;
            }
            if (child instanceof SegmentedButton) {
                index++;
            }
        }
        return -1;
    }

    /**
     * Inverse of indexOfButton: the index-th segment, or null when the index is negative or there
     * are fewer segments.
     */
    private SegmentedButton buttonAt(int index) {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SegmentedButton) {
                if (count == index) {
                    return (SegmentedButton) child;
                }
                count++;
            }
        }
        return null;
    }

    /**
     * Selects the segment at index. With animate the fill slides there, otherwise it moves at once.
     * An index with no segment is ignored.
     */
    public void setSelectedIndex(int index, boolean animate) {
        if (buttonAt(index) == null) {
            return;
        }
        selectedIndex = index;
        updateSelectedStates();
        // A cancelled slide leaves selectionPosition where it stopped, so the new slide starts
        // from that spot.
        if (animator != null) {
            animator.cancel();
        }
        // Before the first layout the segments have no edges to slide between, so the fill is
        // placed directly.
        if (animate && ViewCompat.isLaidOut(this)) {
            animator = ValueAnimator.ofFloat(selectionPosition, index);
            animator.setDuration(200);
            animator.addUpdateListener(animation -> {
                selectionPosition = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            selectionPosition = index;
            invalidate();
        }
    }

    private void updateSelectedStates() {
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SegmentedButton) {
                child.setSelected(index == selectedIndex);
                index++;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Example: sliding from 0 to 2 at selectionPosition 1.25 gives lower 1 and fraction 0.25,
        // so the fill spans segment 1's edges moved a quarter of the way towards segment 2's.
        int lower = (int) Math.floor(selectionPosition);
        SegmentedButton from = buttonAt(lower);
        if (from != null) {
            float left = from.getLeft();
            float right = from.getRight();
            SegmentedButton to = buttonAt(lower + 1);
            float fraction = selectionPosition - lower;
            // At a whole index, or past the last segment, the fill matches segment lower exactly.
            if (to != null && fraction > 0) {
                left += (to.getLeft() - left) * fraction;
                right += (to.getRight() - right) * fraction;
            }
            rect.set(left, 0, right, getHeight());
            canvas.drawRoundRect(rect, radius, radius, selectionPaint);
        }
        // Children are drawn between the two shapes, so labels sit above the fill and the outline
        // borders everything.
        super.dispatchDraw(canvas);
        // Insetting by half the stroke keeps the outline's full width inside the view.
        float inset = outlinePaint.getStrokeWidth() / 2;
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawRoundRect(rect, radius, radius, outlinePaint);
    }
}
