/*
 * Draws button text as a white fill over a black 1 px outline. It does this by running the
 * button's own drawing twice per frame, first with a stroking paint and then with a filling one.
 * After each draw the paint is left in fill mode with white text.
 */
package com.belleria.war2victory.layout.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.Button;

public class StrokeButton extends Button {
  public StrokeButton(Context context) {
    super(context);
  }

  public StrokeButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public StrokeButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void onDraw(Canvas canvas) {
    TextPaint textPaint = getPaint();
    textPaint.setStyle(Paint.Style.STROKE);
    textPaint.setStrokeJoin(Paint.Join.ROUND);
    setTextColor(Color.BLACK);
    textPaint.setStrokeWidth(1.0F);
    super.onDraw(canvas);
    textPaint.setStyle(Paint.Style.FILL);
    setTextColor(Color.WHITE);
    textPaint.setStrokeWidth(0.0F);
    super.onDraw(canvas);
  }
}
