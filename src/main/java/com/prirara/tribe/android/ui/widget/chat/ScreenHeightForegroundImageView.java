package com.prirara.tribe.android.ui.widget.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.commit451.foregroundviews.ForegroundImageView;

/**
 * Chat background image that is always as tall as the screen, so it keeps its size and position
 * when the soft keyboard shrinks the window.
 */
public class ScreenHeightForegroundImageView extends ForegroundImageView {

    public ScreenHeightForegroundImageView(Context context) {
        super(context);
    }

    public ScreenHeightForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenHeightForegroundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // heightPixels is the display's height, so the parent's height spec is ignored. The view
        // can be taller than its parent.
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(screenHeight, MeasureSpec.EXACTLY));
    }
}
