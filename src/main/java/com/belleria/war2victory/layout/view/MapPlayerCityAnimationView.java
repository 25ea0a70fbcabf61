/*
 * Shows the ImageView's normal image until setAnimation is called, then plays a looping
 * CityAnimator animation instead, redrawn every 30 ms. The animation is laid out in a 214 by 108
 * tile, which updateScaleAndOffset fits and centres in the view. Once animating, onSizeChanged
 * keeps that scale current. setAnimation must run before the first animated draw, because onDraw
 * uses the animator and paint it creates.
 */
package com.belleria.war2victory.layout.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.game.client.ui.map.anim.CityAnimator;

public class MapPlayerCityAnimationView extends ImageView {
  public boolean        animating  = false;
  public CityAnimator           cityAnimator;
  public boolean           mirrored;
  public Paint             paint;
  public float             scale;
  public int            viewHeight;
  public int            viewWidth;
  public int               offsetX;
  public int               offsetY;
  private static final int  TILE_WIDTH            = 214;
  private static final int  TILE_HEIGHT            = 108;

  public MapPlayerCityAnimationView(Context context) {
    super(context);
  }

  public MapPlayerCityAnimationView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MapPlayerCityAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public final void updateScaleAndOffset() {
    // A 428 by 162 view gives scale min(2.0, 1.5) = 1.5. That makes offsetX = (428 / 1.5 - 214) /
    // 2 = 35 in tile units, because the offsets are applied after the canvas is scaled.
    this.scale =  Math.min((float)this.viewWidth / TILE_WIDTH, (float)this.viewHeight / TILE_HEIGHT);
    this.offsetX = (int)(((float)this.viewWidth / this.scale - TILE_WIDTH) / 2.0F);
    this.offsetY = (int)(((float)this.viewHeight / this.scale - TILE_HEIGHT) / 2.0F);
  }

  public void onDraw(Canvas canvas) {
    if(!this.animating) {
      super.onDraw(canvas);
    } else {
      canvas.save();
      canvas.scale(this.scale, this.scale);
      // The frame index wraps to 0 at frameCount, so the animation loops.
      cityAnimator.frameIndex++;
      if(cityAnimator.frameIndex >= this.cityAnimator.frameCount) {
        cityAnimator.frameIndex = 0;
      }
      // Anchors the animator at the tile's bottom centre, shifted by the centring offsets.
      cityAnimator.draw(canvas, this.paint, TILE_WIDTH/2 + this.offsetX, TILE_HEIGHT + this.offsetY, this.mirrored);
      canvas.restore();
      this.postInvalidateDelayed(30L);
    }

  }

  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    this.viewWidth = w;
    this.viewHeight = h;
    if(this.animating) {
      this.updateScaleAndOffset();
    }

  }

  public void setAnimation(boolean mirrored) {
    if(this.paint == null) {
      this.paint = new Paint();
      this.paint.setAntiAlias(true);
      this.paint.setTypeface(Typeface.create("BOLD", Typeface.BOLD));
      this.paint.setTextSize(17.0F);
    }

    this.mirrored = mirrored;
    this.cityAnimator = new CityAnimator();
    this.updateScaleAndOffset();
    this.animating = true;
    this.invalidate();
  }
}
