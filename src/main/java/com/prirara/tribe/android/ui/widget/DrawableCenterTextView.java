/*
 * TextView that centres its text together with a right compound drawable, treating both as one
 * block in the middle of the view.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class DrawableCenterTextView extends AppCompatTextView {

  public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public DrawableCenterTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DrawableCenterTextView(Context context) {
    super(context);
  }

  @Override protected void onDraw(Canvas canvas) {
    float textWidth;
    Drawable drawableRight = null;
    Drawable[] drawables = getCompoundDrawables();
    if (null != drawables) {
      // Index 2 of getCompoundDrawables is the right drawable; a left drawable is not considered.
      drawableRight = drawables[2];
    }
    if (null != drawableRight) {
      textWidth = getPaint().measureText(getText().toString());
      int drawablePadding = getCompoundDrawablePadding();
      int drawableWidth;
      drawableWidth = drawableRight.getIntrinsicWidth();
      float bodyWidth = textWidth + drawableWidth + drawablePadding;
      setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
      // The right padding shrinks the text area to exactly the block width, then the canvas shifts
      // by half the free space. With width 200, text 80, drawable 24 and padding 8, the block is
      // 112, the right padding 88 and the shift 44.
      canvas.translate((getWidth() - bodyWidth) / 2, 0);
    }
    super.onDraw(canvas);
  }
}
