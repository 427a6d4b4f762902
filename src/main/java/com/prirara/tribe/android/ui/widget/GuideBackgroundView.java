/*
 * Fills a horizontal pill shape with a triangular notch rising from the middle of its top edge.
 * The colour comes from a ColorStateList for the current drawable state. The notch size comes from
 * attributes; the pill takes the rest of the height.
 */
package com.prirara.tribe.android.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.prirara.tribe.android.R;

public class GuideBackgroundView extends View {

  private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Path path = new Path();
  private final RectF rightArcRect = new RectF();
  private final RectF leftArcRect = new RectF();

  private int notchWidth;
  private int notchHeight;
  private ColorStateList colors;

  public GuideBackgroundView(Context context) {
    super(context);
    colors = ColorStateList.valueOf(0);
  }

  public GuideBackgroundView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs);
  }

  public GuideBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public GuideBackgroundView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initAttributes(context, attrs);
  }

  private void initAttributes(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GuideBackgroundView);
    notchWidth = a.getDimensionPixelSize(1, 0);
    // Absent size attributes give 0, which draws no notch.
    notchHeight = a.getDimensionPixelSize(0, 0);
    colors = a.getColorStateList(2);
    a.recycle();
  }

  @Override protected void drawableStateChanged() {
    super.drawableStateChanged();
    // Redraws so that a pressed or other state change picks its colour from colors.
    invalidate();
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    int width = getWidth();
    int height = getHeight();
    // Half the body height below the notch, so each end arc is a semicircle; height 60 and notch
    // 10 give radius 25 over a 50-pixel body.
    int radius = (height - notchHeight) / 2;

    mPaint.setStyle(Paint.Style.FILL);
    mPaint.setColor(colors.getColorForState(getDrawableState(), 0));

    path.reset();

    // The notch runs from its left base up to the apex at the top centre and back down to its
    // right base.
    path.moveTo(width / 2 - notchWidth / 2, notchHeight);
    path.rLineTo(notchWidth / 2, -notchHeight);
    path.rLineTo(notchWidth / 2, notchHeight);

    rightArcRect.set(width - radius * 2, notchHeight, width, height);
    // arcTo joins each arc start with a straight line, so this adds the top edge and then the
    // right end from top to bottom. The left arc adds the bottom edge and the left end, and close
    // returns to the notch.
    path.arcTo(rightArcRect, 270, 180);

    leftArcRect.set(0, notchHeight, radius * 2, height);
    path.arcTo(leftArcRect, 90, 180);
    path.close();

    canvas.drawPath(path, mPaint);
  }
}
