/*
 * Draws a horizontal bar from bitmaps: a background strip, a green fill, and a segment marker at
 * each entry of segmentValues. The fill's width is currentValue over maxValue of the view width.
 * onSizeChanged loads the bitmaps on first use and computes every source and destination
 * rectangle. onDraw only blits those rectangles, and draws nothing while viewWidth is still 0.
 */
package com.belleria.war2victory.layout.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.DrawableIds;

public class DiscountBarView extends View {
  public Bitmap backgroundBitmap;
  public Rect backgroundDst;
  public Rect backgroundSrc;
  public int currentValue;
  public int innerMargin = 14;
  public int maxValue;
  public int outerMargin = 3;
  public final Paint paint = new Paint();
  public Bitmap progressBitmap;
  public Rect progressDst;
  public Rect progressSrc;
  public Bitmap segmentBitmap;
  public int[] segmentValues = new int[0];
  public int viewHeight;
  public int viewWidth;

  public DiscountBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DiscountBarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // viewWidth stays 0 until the first size change, so this skips drawing before the rectangles
    // exist.
    if(this.viewWidth > 0) {
      canvas.drawBitmap(this.backgroundBitmap, this.backgroundSrc, this.backgroundDst, this.paint);
      if(this.maxValue > 0 && this.currentValue > 0) {
        canvas.drawBitmap(this.progressBitmap, this.progressSrc, this.progressDst, this.paint);
      }

      // A marker's x is its value scaled to the width: value 50 with maxValue 200 on a 400 px view
      // lands at 100 px. The maxValue check avoids a division by zero.
      for(int index = 0; this.maxValue > 0 && index < this.segmentValues.length; ++index) {
        canvas.drawBitmap(this.segmentBitmap, this.segmentValues[index] * this.viewWidth / this.maxValue, this.progressDst.top, this.paint);
      }
    }

  }

  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if(this.backgroundBitmap == null) {
      this.backgroundBitmap = ImageLoader.loadBitmap(DrawableIds.game_progress_bg);
    }

    if(this.progressBitmap == null) {
      this.progressBitmap = ImageLoader.loadBitmap(DrawableIds.game_progress_green);
    }

    this.viewWidth = w;
    // The height is the background height plus twice each margin, so a 20 px background gives 20 +
    // 28 + 6 = 54.
    this.viewHeight = this.backgroundBitmap.getHeight() + (this.innerMargin << 1) + (this.outerMargin << 1);
    int backgroundTop = (int)(0.5D * (this.viewHeight - this.backgroundBitmap.getHeight()));
    this.backgroundSrc = new Rect(0, 0, this.backgroundBitmap.getWidth(), this.backgroundBitmap.getHeight());
    this.backgroundDst = new Rect(0, backgroundTop, this.viewWidth, backgroundTop + this.backgroundBitmap.getHeight());
    // The values are read only here, so the fill follows currentValue and maxValue only after the
    // next size change; without them the fill is 0 px wide.
    int progressWidth = 0;
    if(this.maxValue > 0 && this.currentValue > 0) {
      // A 400 px view with currentValue 30 and maxValue 120 gives a 100 px fill. Multiplying
      // before dividing keeps the integer result exact.
      progressWidth = this.viewWidth * this.currentValue / this.maxValue;
    }
    int progressTop = (int)(0.5D * (this.viewHeight - this.progressBitmap.getHeight()));
    this.progressSrc = new Rect(0, 0, this.progressBitmap.getWidth(), this.progressBitmap.getHeight());
    this.progressDst = new Rect(0, progressTop, progressWidth, progressTop + this.progressBitmap.getHeight());

  }
}
