/*
 * ScrollView whose height is capped at a maximum in pixels; a negative maximum leaves measuring to
 * the parent's spec.
 */
package com.prirara.tribe.android.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.util.DensityUtil;

public class MaxHeightScrollView extends ScrollView {

  /**
   * In pixels; -1 means no cap.
   */
  private int maxHeight;

  public MaxHeightScrollView(Context context) {
    super(context);
    setMaxHeight(-1);
  }

  public MaxHeightScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs);
  }

  public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initAttributes(context, attrs);
  }

  private void initAttributes(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
    // Without the attribute, the default -1 leaves the view uncapped.
    setMaxHeight(a.getDimensionPixelSize(0, -1));
    a.recycle();
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // With a cap, the parent's height spec is replaced, not combined, by AT_MOST maxHeight, so the
    // content sets the height up to the cap. With a 300-pixel cap, 120 pixels of content measure
    // 120.
    super.onMeasure(widthMeasureSpec, maxHeight >= 0 ? MeasureSpec.makeMeasureSpec(maxHeight,
        MeasureSpec.AT_MOST) : heightMeasureSpec);
  }

  public int getMaxHeight() {
    return maxHeight;
  }

  public void setMaxHeight(int maxHeight) {
    this.maxHeight = maxHeight;
  }

  public int getMaxHeightDp() {
    return DensityUtil.pxToDp(maxHeight);
  }

  public void setMaxHeightDp(int maxHeightDp) {
    // Neither setter requests a new layout; the cap applies at the next measure.
    this.maxHeight = DensityUtil.dpToPx(maxHeightDp);
  }
}
