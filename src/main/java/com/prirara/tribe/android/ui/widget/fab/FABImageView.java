/*
 * An AppCompatImageView used as a floating action button, whose show and hide calls both go to a
 * PopAnimator bound to this view.
 */
package com.prirara.tribe.android.ui.widget.fab;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.prirara.tribe.android.util.animation.PopAnimator;

/**
 * 悬浮按钮
 */
public class FABImageView extends AppCompatImageView {

    private final PopAnimator fabAnimator = new PopAnimator(this);

    public FABImageView(Context context) {
        this(context, null);
    }

    public FABImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FABImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The animator's pivot is recomputed after each size change, so it follows the view's
        // current width and height rather than the zero size the view has at construction.
        fabAnimator.updatePivot();
    }

    public void show() {
        fabAnimator.show();
    }

    public void hide() {
        fabAnimator.hide();
    }

}
