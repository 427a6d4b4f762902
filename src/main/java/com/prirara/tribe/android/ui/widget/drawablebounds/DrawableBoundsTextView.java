/*
 * An AppCompatTextView that sizes its compound drawables to one configurable width and height. XML
 * attributes give the size, which defaults to 22dp, plus drawable resource ids. initAttrs reads
 * them and routes the drawables through the overridden setCompoundDrawables. That method passes
 * them and the stored size to DrawableBoundsHelper before the superclass keeps them.
 */
package com.prirara.tribe.android.ui.widget.drawablebounds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.util.DensityUtil;

/**
 * 可指定Drawable宽高的TextView
 */
public class DrawableBoundsTextView extends AppCompatTextView {

    /**
     * Holds a size in pixels and remains 0 if the single-argument constructor is used, since only
     * the attribute constructors run initAttrs.
     */
    private int drawableWidth;
    private int drawableHeight;

    public DrawableBoundsTextView(Context context) {
        super(context);
    }

    public DrawableBoundsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public DrawableBoundsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableBoundsTextView);

        // When the attribute is missing, DensityUtil converts the 22dp fallback to pixels for the
        // device density; otherwise the XML dimension is converted directly.
        drawableWidth = typedArray.getDimensionPixelSize(5,
                DensityUtil.dpToPx(22f, getContext()));
        drawableHeight = typedArray.getDimensionPixelSize(1,
                DensityUtil.dpToPx(22f, getContext()));

        // A resource id of 0 means the attribute is absent.
        final int compoundDrawables_0 = typedArray.getResourceId(2, 0);
        final int compoundDrawables_1 = typedArray.getResourceId(4, 0);
        final int compoundDrawables_2 = typedArray.getResourceId(3, 0);
        final int compoundDrawables_3 = typedArray.getResourceId(0, 0);

        // The array is recycled before the drawables are loaded, because only the int values
        // already read are still needed.
        typedArray.recycle();

        // For each slot (left, top, right, bottom), an absent id keeps the drawable the superclass
        // set from the standard attributes, so that drawable is still resized here.
        setCompoundDrawables(
                compoundDrawables_0 == 0 ? getCompoundDrawables()[0] : ContextCompat.getDrawable(context, compoundDrawables_0),
                compoundDrawables_1 == 0 ? getCompoundDrawables()[1] : ContextCompat.getDrawable(context, compoundDrawables_1),
                compoundDrawables_2 == 0 ? getCompoundDrawables()[2] : ContextCompat.getDrawable(context, compoundDrawables_2),
                compoundDrawables_3 == 0 ? getCompoundDrawables()[3] : ContextCompat.getDrawable(context, compoundDrawables_3)
        );
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        DrawableBoundsHelper.setBounds(left, top, right, bottom, drawableWidth, drawableHeight);
        super.setCompoundDrawables(left, top, right, bottom);
    }

    public int getDrawableWidth() {
        return drawableWidth;
    }

    /**
     * The new width only reaches drawables passed to later setCompoundDrawables calls; invalidate
     * only redraws.
     */
    public void setDrawableWidth(int drawableWidth) {
        this.drawableWidth = drawableWidth;
        invalidate();
    }

    public int getDrawableHeight() {
        return drawableHeight;
    }

    public void setDrawableHeight(int drawableHeight) {
        this.drawableHeight = drawableHeight;
        invalidate();
    }
}
