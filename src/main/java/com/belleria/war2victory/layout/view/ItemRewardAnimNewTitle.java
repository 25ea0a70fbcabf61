/*
 * Plays a reward title animation in stages, all driven by onDraw, which schedules its own redraw
 * every 60 ms. Stages 1 to 3 set stageDone[1] to stageDone[3] when they finish, and each next
 * stage starts once the flag before it is set. First a backdrop and banner fade and slide in, then
 * a tank slides in from the right. After that the title text grows, then bullets fly in a
 * repeating loop. Sizes come from scale, which onSizeChanged sets so the 1416 by 448 design fits
 * the view. Bitmaps load on first use.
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
import com.belleria.war2victory.util.BitmapRecycler;
import com.belleria.war2victory.DrawableIds;

public class ItemRewardAnimNewTitle extends View {
  public Bitmap bannerBitmap;
  public Rect bannerDst;
  public boolean bannerInitialized = false;
  public int bannerX;
  public Bitmap bulletBitmap;
  public int bulletCycle;
  public Rect bulletDst;
  public int bulletHeight;
  public boolean bulletInitialized = false;

  public int bulletX;
  public int bulletY;
  public byte rewardType;
  public float scale;
  public Paint tankPaint;
  public Bitmap tankBitmap;
  public Rect tankDst;
  public Rect tankSrc;
  public int tankX;
  /**
   * Indexed by rewardType, so the type must be 0 to 3 or stage 3 throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final int[] TITLE_TEXT_IDS;
  public final int tankTitleId =  DrawableIds.reward_title_tank;
  public final int bulletTitleId =  DrawableIds.reward_title_bullet;
  public final int submarineTitleId =  DrawableIds.reward_title_submarine;
  public final int photoelectricTitleId = DrawableIds.reward_title_photoelectric;

  public Bitmap submarineBitmap;
  public Bitmap photoelectricBitmap;
  public Rect photoSrc;
  public Rect photoDst;
  public boolean photoInitialized = false;
  public Rect bannerSrc;

  public Paint bannerPaint;
  public Rect textDst;
  public Rect textSrc;
  public Rect bulletSrc;
  public float textScale;
  public Bitmap textBitmap;
  public int viewHeight;
  public int viewWidth;
  public int bulletWidth;
  public boolean[] stageDone = new boolean[4];
  public int bannerAlpha = 0;
  public int tankAlpha;
  public boolean tankInitialized = false;
  static {
    TITLE_TEXT_IDS = new int[] {
            DrawableIds.reward_title_text_1,
            DrawableIds.reward_title_text_1,
            DrawableIds.reward_title_text_1,
            DrawableIds.reward_title_text_4
    };
  }

  /**
   * The start point (x, y) of each of the three bullet runs, filled once when stage 4 begins.
   */
  public int [][] bulletPositions = new int[3][2];
  /**
   * True when the next frame must put the bullet at its start point instead of moving it.
   */
  public boolean bulletResetPending = true;

  public ItemRewardAnimNewTitle(Context context) {
    super(context);
  }

  public ItemRewardAnimNewTitle(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ItemRewardAnimNewTitle(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public ItemRewardAnimNewTitle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * Hands each bitmap to BitmapRecycler and requests a garbage collection. The fields are not
   * cleared, so the null checks in onDraw will not load them again.
   */
  public void releaseBitmaps() {
    BitmapRecycler.recycle(this.bulletBitmap);
    BitmapRecycler.recycle(this.submarineBitmap);
    BitmapRecycler.recycle(this.photoelectricBitmap);
    BitmapRecycler.recycle(this.tankBitmap);
    BitmapRecycler.recycle(this.textBitmap);
    System.gc();
  }

  public void setRewardType(byte type) {
    this.rewardType = type;
  }

  /**
   * True only for rewardType 3, the type that maps to the last entry of TITLE_TEXT_IDS.
   */
  public boolean isThirdType() {
    return this.rewardType == 3;
  }

  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // stage 1: banner slides in from the middle while the backdrop fades in
    if(!this.stageDone[0]) {
      // The banner and alpha only advance until stageDone[1] is set. After that, the same
      // rectangles are drawn unchanged.
      if(!this.stageDone[1]) {
        if(this.submarineBitmap == null) {
          this.submarineBitmap = ImageLoader.loadBitmap(this.submarineTitleId);
        }

        if(this.photoelectricBitmap == null) {
          this.photoelectricBitmap = ImageLoader.loadBitmap(this.photoelectricTitleId);
        }

        if(this.bannerPaint == null) {
          this.bannerPaint = new Paint();
        }

        // The banner's 1416 by 309 design size scaled to the view: on a 708 by 224 view (scale
        // 0.5) it is 708 by 154.
        final int MAX_HEIGHT = (int)(309 * this.scale);
        final int MAX_WIDTH = (int)(1416 * this.scale);

        if(this.bannerDst == null) {
          this.bannerDst = new Rect();
        }

        if(this.bannerSrc == null) {
          this.bannerSrc = new Rect();
          this.bannerSrc.set(0, 0, 1416, 309);
        }
        // The banner's left edge starts at the view centre and moves 100 px left per frame,
        // clamped where the banner is centred. On the 708 px view it goes 354, 254, 154, 54, then
        // 0.
        if (!this.bannerInitialized) {
          this.bannerX =  this.viewWidth/2;
          this.bannerInitialized = true;
        } else {
          this.bannerX -=  100;
          if (this.bannerX < (this.viewWidth - MAX_WIDTH)/2) {
            this.bannerX = (this.viewWidth - MAX_WIDTH)/2;
          }
        }
        this.bannerDst.set(this.bannerX, 0, this.bannerX + MAX_WIDTH, MAX_HEIGHT);

        if(!this.photoInitialized) {
          if (this.photoDst == null) {
            this.photoDst = new Rect();
          }

          if (this.photoSrc == null) {
            this.photoSrc = new Rect();
            this.photoSrc.set(0, 0, 1391, 448);
          }
          // The backdrop is stretched over the view once. Later size changes do not resize it,
          // because photoInitialized stays true.
          this.photoDst.set(0, 0, this.viewWidth, this.viewHeight);

          this.photoInitialized = true;
        }

        // Alpha rises by 40 and is capped at 255, so it takes 7 frames; stage 2 starts once it is
        // full and the banner is centred.
        if(this.bannerAlpha < 255) {
          this.bannerAlpha += 40;
          if(this.bannerAlpha > 255) {
            this.bannerAlpha = 255;
          }
        }

        this.bannerPaint.setAlpha(this.bannerAlpha);
        if(this.bannerAlpha >=  255 && this.bannerX <= (this.viewWidth - MAX_WIDTH)/2) {
          this.stageDone[1] = true;
        }
      }

      canvas.drawBitmap(this.submarineBitmap, this.bannerSrc, this.bannerDst, this.bannerPaint);
      canvas.drawBitmap(this.photoelectricBitmap, this.photoSrc, this.photoDst, this.bannerPaint);
    }

    // stage 2: tank slides in from the right edge
    if(this.stageDone[1]) {
      if(!this.stageDone[2]) {
        if(this.tankPaint == null) {
          this.tankPaint = new Paint();
        }

        if(this.tankBitmap == null) {
          this.tankBitmap = ImageLoader.loadBitmap(this.tankTitleId);
        }
        this.tankPaint.setAlpha(this.tankAlpha);

        final int TANK_WIDTH = (int)(611 * this.scale);
        final int TANK_HEIGHT = (int)(217 * this.scale);
        if(this.tankDst == null) {
          this.tankDst = new Rect();
        }

        // The tank starts just past the right edge and moves 100 px left per frame until its right
        // edge meets the view's. With TANK_WIDTH 305 on the 708 px view, it goes 708, 608, 508,
        // 408, then clamps at 403.
        if (!this.tankInitialized) {
          this.tankX = this.viewWidth;
          this.tankInitialized = true;
        } else {
          this.tankX -=  100;
          if (this.tankX < (this.viewWidth - TANK_WIDTH)) {
            this.tankX = this.viewWidth - TANK_WIDTH;
          }
        }
        if(this.tankSrc == null) {
          this.tankSrc = new Rect();
          this.tankSrc.set(0, 0, 611, 217);
        }
        this.tankDst.set(this.tankX, this.viewHeight/3, this.tankX + TANK_WIDTH, this.viewHeight/3 + TANK_HEIGHT);

        // This compares against the unrounded product, and the -1 lets the clamped x pass. With
        // 611 * 0.5 = 305.5 the clamp is 403 and the bound is (int)402.5 = 402, so 403 - 1 passes.
        if(this.tankX - 1 <= (int)(this.viewWidth - 611 * this.scale)) {
          this.stageDone[2] = true;
        }
      }
      // The tank fade runs on every frame after stage 1, so alpha may still be rising after the
      // slide ends.
      if(this.tankAlpha < 255) {
        this.tankAlpha += 40;
        if(this.tankAlpha > 255) {
          this.tankAlpha = 255;
        }
      }
      canvas.drawBitmap(this.tankBitmap, this.tankSrc, this.tankDst, this.tankPaint);
    }

    // stage 3: title text grows up to three times its size
    if(this.stageDone[2]) {
      if(!this.stageDone[3]) {
        if(this.textBitmap == null) {
          this.textBitmap = ImageLoader.loadBitmap(TITLE_TEXT_IDS[this.rewardType]);
        }

        if(this.textSrc == null) {
          this.textSrc = new Rect(0, 0, 231, 39);
        }

        if(this.textDst == null) {
          this.textDst = new Rect();
        }

        // textScale starts at 0 and grows by 0.5 per frame, so it reaches 3 on the sixth frame and
        // then stops.
        this.textScale += 0.5F;
        float textWidth = 231.0F * this.scale * this.textScale;
        float textHeight = 39.0F * this.scale * this.textScale;
        // The text is centred in the left half of the view across, and in the full height down. At
        // scale 0.5 and textScale 3, the size is 346.5 by 58.5 and the margins are (354 - 346.5) /
        // 2 = 3 and (224 - 58.5) / 2 = 82.
        final int MARGIN_LEFT = (int)(((float)(this.viewWidth / 2) - textWidth) / 2.0F);
        final int MARGIN_TOP = (int)(((float)this.viewHeight - textHeight) / 2.0F);
        this.textDst.set(MARGIN_LEFT, MARGIN_TOP, (int)((float)MARGIN_LEFT + textWidth), (int)((float)MARGIN_TOP + textHeight));
        if(this.textScale >= 3.0F) {
          this.stageDone[3] = true;
        }
      }

      canvas.drawBitmap(this.textBitmap, this.textSrc, this.textDst, null);
    }

    // stage 4: bullets fly from three start points, then pause before repeating
    if(this.stageDone[3]) {
      // Runs once. The first start point is the tank's final x at two thirds of the height; the
      // other two are at mid width.
      if(!this.bulletInitialized) {
        if(this.bulletBitmap == null) {
          this.bulletBitmap = ImageLoader.loadBitmap(this.bulletTitleId);
        }

        if(this.bulletSrc == null) {
          this.bulletSrc = new Rect(0, 0, 283, 49);
        }

        if(this.bulletDst == null) {
          this.bulletDst = new Rect();
          this.bulletWidth = (int)(283 * this.scale);
          this.bulletHeight = (int)(49 * this.scale);
        }

        bulletPositions[0][0] = tankX;
        bulletPositions[0][1] = viewHeight * 2/3;
        bulletPositions[1][0] = viewWidth/2;
        bulletPositions[1][1] = viewHeight * 1/3;
        bulletPositions[2][0] = viewWidth/2;
        bulletPositions[2][1] = viewHeight/2;
        this.bulletInitialized = true;
      } else {
        // After three runs the counter resets, and the frame returns with a 3 second redraw, which
        // makes the pause. The early return skips drawing the bullet and the 60 ms redraw below.
        if (this.bulletCycle >= 3) {
          if (this.bulletResetPending) {
            postInvalidateDelayed(3000);
            this.bulletCycle = 0;
            return;
          }
        }
        if (this.bulletResetPending) {
          this.bulletX = bulletPositions[this.bulletCycle][0];
          this.bulletY = bulletPositions[this.bulletCycle][1];
          this.bulletResetPending = false;
        } else {
          // Each frame moves the bullet 200 px left and 25 px up, and a run ends once x or y
          // reaches 0. From x = 403 that takes three moves: 203, 3, then -197.
          this.bulletX -=  200;
          this.bulletY -=  25;
        }
        if (this.bulletX <= 0 || this.bulletY <= 0) {
          this.bulletResetPending = true;
          this.bulletCycle ++;
        }
      }

      this.bulletDst.set(this.bulletX, this.bulletY, this.bulletX + this.bulletWidth, this.bulletY + this.bulletHeight);
      canvas.drawBitmap(this.bulletBitmap, this.bulletSrc, this.bulletDst, null);
    }

    // Schedules the next frame, so the animation keeps running as long as the view is drawn.
    postInvalidateDelayed(60);
  }

  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    this.viewWidth = w;
    this.viewHeight = h;
    // Fits the 1416 by 448 design inside the view: 708 by 224 gives min(0.5, 0.5) = 0.5.
    this.scale = Math.min((float)w / 1416.0F, (float)h / 448.0F);
  }
}
