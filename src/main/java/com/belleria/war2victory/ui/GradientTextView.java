/*
 * TextView that paints its text twice. The first pass is plain with a black drop shadow; the
 * second has no shadow and fills the glyphs with a vertical linear gradient over the top 50
 * pixels, clamped to the end color below that. colorIndex is never assigned, so the first
 * start/end color pair is always used.
 */
package com.belleria.war2victory.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class GradientTextView extends TextView {
  private int colorIndex;
  private Shader shader;
  private static final int[] startColors = {-13312, -1931742};
  private static final int[] endColors = {-25600, -59648};

  public GradientTextView(Context context) {
    super(context);
    createShader();
  }

  public GradientTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    createShader();
  }

  public GradientTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    createShader();
  }

  private void createShader() {
    this.shader = new LinearGradient(0.0F, 0.0F, 0.0F, 50.0F, startColors[this.colorIndex], endColors[this.colorIndex],
        Shader.TileMode.CLAMP);
  }

  /**
   * Always reports focus, so any TextView logic that checks focus treats this view as focused.
   */
  public boolean isFocused() {
    return true;
  }

  protected void onDraw(Canvas canvas) {
    TextPaint paint = getPaint();
    paint.setShadowLayer(2.0F, 2.0F, 2.0F, Color.BLACK);
    getPaint().setShader(null);
    super.onDraw(canvas);
    getPaint().clearShadowLayer();
    paint.setShader(this.shader);
    super.onDraw(canvas);
  }
}
