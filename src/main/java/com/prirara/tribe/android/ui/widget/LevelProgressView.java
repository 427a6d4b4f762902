/*
 * Draws a level progress bar whose fill fraction comes from the reputation and the ExpThresholds
 * table, optionally growing in small animated steps. Setters store the reputation, compute a
 * target ratio and invalidate. Each onDraw builds a bitmap from a progress drawable cut to the
 * ratio's width and clipped by a mask drawable, then draws it at the top left.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.util.DialogHelper;
import com.prirara.tribe.android.util.ExpThresholds;

public class LevelProgressView extends View {

  private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Context mContext;

  /**
   * displayedRatio is the animated fraction shown so far; targetRatio is the fraction to reach.
   */
  boolean animating = false;
  double displayedRatio = 0d;
  int reputation = 0;
  double targetRatio = 0d;

  public LevelProgressView(Context context) {
    this(context, null);
  }

  public LevelProgressView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LevelProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    this.mContext = context;
  }

  public void setReputation(int reputation) {
    applyReputation(reputation, false);
  }

  public void applyReputation(int reputation, boolean animating) {
    this.animating = animating;
    this.reputation = reputation;
    // Ratio inside the current level band, not from zero.
    this.targetRatio = computeRatio(reputation, true);
    invalidate();
  }

  public void setReputationForTotalRatio(int reputation) {
    applyTotalRatio(reputation, false);
  }

  /**
   * Like applyReputation, but the ratio runs from zero up to the next threshold.
   */
  public void applyTotalRatio(int reputation, boolean animating) {
    this.animating = animating;
    this.reputation = reputation;
    this.targetRatio = computeRatio(reputation, false);
    invalidate();
  }

  private double computeRatio(int reputation, boolean forDisplayedLevel) {
    double ratio = 0;
    // At or above the last threshold the bar is full; below the first no band matches and the
    // ratio stays 0. With thresholds 100 and 300 and reputation 150, the level ratio is
    // (150-100)/(300-100)=0.25 and the total ratio 150/300=0.5.
    if (reputation < (ExpThresholds.expThresholds[ExpThresholds.expThresholds.length - 1])) {
      for (int i = 0; i < ExpThresholds.expThresholds.length - 1; i++) {
        if (reputation >= ExpThresholds.expThresholds[i]
            && reputation < ExpThresholds.expThresholds[i + 1]) {
          if (forDisplayedLevel) {
            ratio = ((double) reputation - ExpThresholds.expThresholds[i]) / (ExpThresholds.expThresholds[i + 1]
                - ExpThresholds.expThresholds[i]);
          } else {
            ratio = ((double) reputation) / ExpThresholds.expThresholds[i + 1];
          }
          break;
        }
      }
    } else {
      ratio = 1;
    }
    return ratio;
  }

  private Bitmap createProgressBitmap(int width, int height) {
    double testRatio;
    // Each animated draw adds 0.01 and asks for another draw in 10 ms, so rising from 0 to 0.5
    // takes about 50 frames, and the last step may pass the target by less than 0.01.
    // displayedRatio is never lowered, so a smaller target is drawn at once and the next animation
    // starts from the last shown value.
    if (animating && displayedRatio < targetRatio) {
      displayedRatio += 0.01d;
      testRatio = displayedRatio;
      postInvalidateDelayed(10);
    } else {
      testRatio = targetRatio;
    }
    int progressWidth = (int) (testRatio * width);
    Bitmap progressBitmap =
        DialogHelper.drawableToBitmap(ContextCompat.getDrawable(mContext, R.drawable.level_progress),
            progressWidth, height);
    Bitmap maskBitmap =
        DialogHelper.drawableToBitmap(ContextCompat.getDrawable(mContext, R.drawable.bg_level_mask), width,
            height);
    Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

    Canvas canvas = new Canvas(resultBitmap);
    canvas.drawBitmap(progressBitmap, 0, 0, mPaint);
    // DST_IN keeps progress pixels only where the mask is opaque, so the mask drawable gives the
    // bar its shape; the shared paint's mode is cleared right after.
    mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    canvas.drawBitmap(maskBitmap, 0, 0, mPaint);
    mPaint.setXfermode(null);

    // Both source bitmaps are freed once merged; only the result is returned.
    progressBitmap.recycle();
    maskBitmap.recycle();

    return resultBitmap;
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Size comes from the layout params, not the measured size, so the layout must give exact
    // pixel sizes; MATCH_PARENT and WRAP_CONTENT are negative constants.
    int height = getLayoutParams().height;
    int width = getLayoutParams().width;

    Bitmap progressBitmap = createProgressBitmap(width, height);
    canvas.drawBitmap(progressBitmap, 0, 0, null);
  }
}
