/*
 * Draws a sliding underline beneath the selected tab of this tab row, and thin vertical dividers
 * between tabs. Each setter stores a style value and calls invalidate, so the next onDraw picks it
 * up. onViewPagerPageChanged records the page and scroll fraction; onDraw then blends the
 * indicator's position, width and colour from that tab towards the next. When the text draw mode
 * is set and titleViews is filled in, the indicator covers only the title text rather than the
 * whole tab.
 */
package com.prirara.tribe.android.ui.widget.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The row of tabs inside {@link SlidingTabLayout}. It draws the selection indicator under the
 * selected tab, sliding it towards the next tab while the pager scrolls, and a divider between
 * tabs.
 */
class SlidingTabStrip extends LinearLayout {

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    /**
     * Reused on every draw instead of allocating a rectangle inside onDraw.
     */
    private final RectF indicatorRect = new RectF();
    /** Title view of each tab, in tab order; set by SlidingTabLayout. */
    List<TextView> titleViews;
    /**
     * Colours repeat by position: tab i uses colors[i % length], so a single colour applies to
     * every tab.
     */
    private int[] indicatorColors = {Color.WHITE};
    /**
     * Indexed the same way, by divider index.
     */
    private int[] dividerColors = {0x1A000000};
    private float indicatorThickness;
    private int indicatorVerticalOffset;
    private boolean indicatorRoundEdge;
    /**
     * Pixels trimmed from the left end of the indicator only; the right end is unchanged.
     */
    private int indicatorReductionLeft;
    /**
     * INDICATOR_MODE_TEXT narrows the indicator to the title text; any other value spans the whole
     * tab.
     */
    private int indicatorDrawMode = SlidingTabLayout.INDICATOR_MODE_TAB;
    private int selectedPosition;
    private float selectionOffset;

    SlidingTabStrip(Context context) {
        super(context);
        // A LinearLayout normally skips onDraw; without this line neither the indicator nor the
        // dividers would appear.
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        // The default thickness is 2 dp and the divider stroke is 1 dp, both converted to pixels.
        indicatorThickness = 2 * density;
        dividerPaint.setStrokeWidth(density);
    }

    void setSelectedIndicatorColors(int... colors) {
        indicatorColors = colors;
        invalidate();
    }

    void setDividerColors(int... colors) {
        dividerColors = colors;
        invalidate();
    }

    void setIndicatorThickness(float thickness) {
        indicatorThickness = thickness;
        invalidate();
    }

    void setIndicatorVerticalOffset(int offset) {
        indicatorVerticalOffset = offset;
        invalidate();
    }

    void setIndicatorRoundEdge(boolean roundEdge) {
        indicatorRoundEdge = roundEdge;
        invalidate();
    }

    void setIndicatorReductionLeft(int reduction) {
        indicatorReductionLeft = reduction;
        invalidate();
    }

    void setIndicatorDrawMode(int mode) {
        indicatorDrawMode = mode;
        invalidate();
    }

    /** Called while the pager scrolls: offset is how far (0 to 1) it is towards the next page. */
    void onViewPagerPageChanged(int position, float offset) {
        selectedPosition = position;
        selectionOffset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int childCount = getChildCount();
        // With no children, or a position beyond them, no indicator is drawn, but the divider loop
        // still runs.
        if (childCount > 0 && selectedPosition < childCount) {
            float left = indicatorLeft(selectedPosition);
            float right = left + indicatorWidth(selectedPosition);
            int color = indicatorColors[selectedPosition % indicatorColors.length];
            // The indicator only moves towards a next tab that exists, so on the last tab it stays
            // put.
            if (selectionOffset > 0f && selectedPosition < childCount - 1) {
                int next = selectedPosition + 1;
                color = blend(color, indicatorColors[next % indicatorColors.length], selectionOffset);
                float nextLeft = indicatorLeft(next);
                // Example: left 0 and width 100, next tab at 100 with width 60, offset 0.5 gives
                // left 50 and right 100 + (160 - 100) * 0.5 = 130.
                left += (nextLeft - left) * selectionOffset;
                right += (nextLeft + indicatorWidth(next) - right) * selectionOffset;
            }
            // The vertical offset lifts the indicator's bottom edge above the strip's bottom.
            float bottom = getHeight() - indicatorVerticalOffset;
            indicatorRect.set(left + indicatorReductionLeft, bottom - indicatorThickness, right, bottom);
            indicatorPaint.setColor(color);
            if (indicatorRoundEdge) {
                // A radius of half the thickness gives fully rounded ends.
                float radius = indicatorThickness / 2;
                canvas.drawRoundRect(indicatorRect, radius, radius, indicatorPaint);
            } else {
                canvas.drawRect(indicatorRect, indicatorPaint);
            }
        }

        // Dividers take the middle half of the strip's height.
        float top = getHeight() / 4f;
        float bottom = getHeight() - top;
        // Draws one divider at the right edge of each tab except the last, so n tabs get n - 1
        // dividers.
        for (int i = 0; i < childCount - 1; i++) {
            float x = getChildAt(i).getRight();
            dividerPaint.setColor(dividerColors[i % dividerColors.length]);
            canvas.drawLine(x, top, x, bottom, dividerPaint);
        }
    }

    private float indicatorLeft(int position) {
        View tab = getChildAt(position);
        TextView title = titleAt(position);
        // Falls back to the whole tab when not in text mode or when this position has no title
        // view.
        if (indicatorDrawMode != SlidingTabLayout.INDICATOR_MODE_TEXT || title == null) {
            return tab.getLeft();
        }
        return tab.getLeft() + leftInTab(title, tab) + textStart(title);
    }

    private float indicatorWidth(int position) {
        TextView title = titleAt(position);
        if (indicatorDrawMode != SlidingTabLayout.INDICATOR_MODE_TEXT || title == null) {
            return getChildAt(position).getWidth();
        }
        return textWidth(title);
    }

    private TextView titleAt(int position) {
        // Null when titleViews was never set or has fewer entries than the tab children.
        return titleViews != null && position < titleViews.size() ? titleViews.get(position) : null;
    }

    /** Distance from the tab's left edge to the title view's left edge. */
    private static int leftInTab(View title, View tab) {
        int left = 0;
        View view = title;
        // Adds each view's left, which is relative to its parent, while climbing towards the tab;
        // a null parent ends the walk.
        while (view != tab && view != null) {
            left += view.getLeft();
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return left;
    }

    private static float textWidth(TextView title) {
        // Measured with the title's own paint as one unwrapped line.
        return title.getPaint().measureText(title.getText().toString());
    }

    /** Distance from the title view's left edge to where its text begins. */
    private static float textStart(TextView title) {
        int contentLeft = title.getTotalPaddingLeft();
        int contentRight = title.getWidth() - title.getTotalPaddingRight();
        int horizontal = title.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
        // Only centred gravity is shifted; every other gravity starts at the content left.
        // Example: content 8 to 108 with text 40 gives 8 + (100 - 40) / 2 = 38.
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            return contentLeft + (contentRight - contentLeft - textWidth(title)) / 2;
        }
        return contentLeft;
    }

    private static int blend(int from, int to, float ratio) {
        // Each channel, alpha included, is interpolated linearly: a red of 255 blended towards 0
        // at ratio 0.25 gives (int) 191.25 = 191.
        float inverse = 1f - ratio;
        int r = (int) (Color.red(from) * inverse + Color.red(to) * ratio);
        int g = (int) (Color.green(from) * inverse + Color.green(to) * ratio);
        int b = (int) (Color.blue(from) * inverse + Color.blue(to) * ratio);
        int a = (int) (Color.alpha(from) * inverse + Color.alpha(to) * ratio);
        return Color.argb(a, r, g, b);
    }
}
