/*
 * Shows the ImageView's normal image until playAnimation or playAnimationWithBackground is called.
 * After that, every 30 ms it draws frames from NetAnimationRenderer for the stored key and
 * variant. Both entry points fit a 214 by 108 tile into the view through updateScaleAndOffset. The
 * second one also takes the map renderer's background bitmap and draws it under each frame. The
 * renderer returns the next frame index, which frameIndex keeps between draws.
 */
package com.belleria.war2victory.layout.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.game.client.graphics.NetAnimationRenderer;
import app.game.client.util.BitmapUtils;

import com.belleria.war2victory.activity.GameActivity;

public class NetAnimationView extends ImageView {
  public boolean       animating  = false;
  public Bitmap        background;
  public int           frameIndex;
  public int           viewHeight;
  public String   mAnimationVariant;
  public String mAnimationKey;
  public float         scale;
  public int           viewWidth;
  public int           offsetX;
  public int           offsetY;
  private static final int      TILE_WIDTH            = 214;
  private static final int      TILE_HEIGHT           = 108;

  public NetAnimationView(Context context) {
    super(context);
  }

  public NetAnimationView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NetAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public final void updateScaleAndOffset() {
    // Offsets are in scaled tile units: a 214 by 216 view gives scale min(1, 2) = 1 and offsetY =
    // (216 - 108) / 2 = 54.
    this.scale =  Math.min((float)this.viewWidth / TILE_WIDTH, (float)this.viewHeight / TILE_HEIGHT);
    this.offsetX = (int)(((float)this.viewWidth / this.scale - TILE_WIDTH) / 2.0F);
    this.offsetY = (int)(((float)this.viewHeight / this.scale - TILE_HEIGHT) / 2.0F);
  }

  public void drawBackground(Canvas canvas) {
    if(BitmapUtils.isUsable(this.background)) {
      // This is drawn at the tile offset on the scaled canvas, so the background scales with the
      // animation. It is skipped when BitmapUtils.isUsable rejects it.
      canvas.drawBitmap(this.background, (float)this.offsetX, (float)this.offsetY, null);
    }

  }

  public void playAnimation(String key, String variant) {
    this.mAnimationKey = key;
    this.mAnimationVariant = variant;
    this.updateScaleAndOffset();
    this.animating = true;
    this.invalidate();
  }

  public void playAnimationWithBackground(String key, String variant, int x, int y) {
    this.mAnimationKey = key;
    this.mAnimationVariant = variant;
    this.background = GameActivity.instance.getGameController().getMapRenderer().getBackgroundBitmap();
    this.updateScaleAndOffset();
    this.animating = true;
    this.invalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    if(!this.animating) {
      super.onDraw(canvas);
    } else {
      canvas.save();
      canvas.scale(this.scale, this.scale);
      this.drawBackground(canvas);
      // Passes in the current frame index and stores the returned one, so the renderer decides how
      // frames advance and loop.
      this.frameIndex = NetAnimationRenderer.getInstance().drawFrame(GameActivity.instance, canvas, null, this.offsetX, this.offsetY, this.mAnimationKey, this.mAnimationVariant, this.frameIndex);
      canvas.restore();
      postInvalidateDelayed(30);
    }
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    this.viewWidth = w;
    this.viewHeight = h;

    if(this.animating) {
      this.updateScaleAndOffset();
    }
  }
}
