/*
 * Draws text with a black outline 3 px wide under a white fill. It does this by running TextView's
 * own drawing twice on the same paint, once in stroke style and once in fill style.
 */
package com.belleria.war2victory.layout.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class StrokeTextView extends TextView {
  public StrokeTextView(Context context) {
    super(context);
  }

  public StrokeTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public void onDraw(Canvas canvas) {
    TextPaint textPaint = getPaint();
    textPaint.setStyle(Paint.Style.STROKE);
    textPaint.setStrokeJoin(Paint.Join.ROUND);
    // The order matters: the outline is drawn first, so the fill pass then covers the inner half
    // of the stroke.
    setTextColor(Color.BLACK);
    textPaint.setStrokeWidth(3.0F);
    super.onDraw(canvas);
    textPaint.setStyle(Paint.Style.FILL);
    setTextColor(Color.WHITE);
    textPaint.setStrokeWidth(0.0F);
    super.onDraw(canvas);
  }
}
