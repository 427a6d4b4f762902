// Stand-in for y_divideritemdecoration's item decoration (Y_DividerItemDecoration, under the
// obfuscated name some callers use), which no registry serves. Each item gets room for the lines
// its divider asks for, and the lines are painted in their colours.
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class d extends RecyclerView.ItemDecoration {

    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public d(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    /** The divider of the item at this adapter position. */
    public abstract b_2 ic(int itemPosition);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        b_2 divider = position == RecyclerView.NO_POSITION ? null : ic(position);
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(px(divider.left), px(divider.top), px(divider.right), px(divider.bottom));
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            b_2 divider = position == RecyclerView.NO_POSITION ? null : ic(position);
            if (divider == null) {
                continue;
            }
            int l = child.getLeft();
            int t = child.getTop();
            int r = child.getRight();
            int b = child.getBottom();
            drawLine(canvas, divider.left, l - px(divider.left), t + dp(divider.left, true), l, b - dp(divider.left, false));
            drawLine(canvas, divider.top, l + dp(divider.top, true), t - px(divider.top), r - dp(divider.top, false), t);
            drawLine(canvas, divider.right, r, t + dp(divider.right, true), r + px(divider.right), b - dp(divider.right, false));
            drawLine(canvas, divider.bottom, l + dp(divider.bottom, true), b, r - dp(divider.bottom, false), b + px(divider.bottom));
        }
    }

    private void drawLine(Canvas canvas, b_2.Line line, int left, int top, int right, int bottom) {
        if (line == null || line.color == 0) {
            return;
        }
        paint.setColor(line.color);
        canvas.drawRect(left, top, right, bottom, paint);
    }

    private int px(b_2.Line line) {
        // Any positive width gets at least one pixel.
        return line == null ? 0 : Math.max(line.width > 0 ? 1 : 0, Math.round(line.width * density));
    }

    private int dp(b_2.Line line, boolean start) {
        return line == null ? 0 : Math.round((start ? line.startPadding : line.endPadding) * density);
    }
}
