/*
 * Splash screen drawn on a canvas, driven by a state number. State 1 fades a logo in, holds it and
 * fades it out. State 3 shows a background with a looping sixteen-frame animation and a status tip
 * until GameActivity.loaded is true. State 4 holds briefly and then calls onSplashFinished; state
 * 5 keeps drawing the background. update advances timers and states while draw renders them. init
 * and load must run before draw, since they create the paint and bitmaps.
 */
package com.belleria.war2victory.ui;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.activity.screen.ActivityPanel;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.game.core.GameHost;
import com.belleria.war2victory.util.BitmapRecycler;
import com.belleria.war2victory.util.BitmapUtil;
import com.belleria.war2victory.util.ScreenSize;
import com.belleria.war2victory.nen.R;

import java.io.IOException;
import java.io.InputStream;

public final class SplashView extends ActivityPanel {
  protected int alpha;
  public static final float[][] SPLASH_GIF_OFFSET = {{426.0F, 202.0F}, {467.0F, 221.0F}, {481.0F, 223.0F},
      {450.0F, 234.0F}, {433.0F, 226.0F}, {463.0F, 221.0F}};
  /**
   * Counts draw calls from 0 to 31. Halved, it picks one of 16 frames, so each frame shows for two
   * draws.
   */
  private int frameIndex;
  /**
   * -1 means not yet computed. draw fills these once from the screen and bitmap sizes.
   */
  int backgroundX = -1;
  int backgroundY = -1;
  int bitmapX;
  int bitmapY;
  private int textX = -1;
  private int textY = -1;

  protected boolean hidden;
  protected int state;
  protected Bitmap belleriaLogo;
  protected Bitmap background;
  private Bitmap[] frames;
  protected String tipText;
  protected Paint paint;
  protected boolean init;
  protected long startTime;
  private long holdStartTime;
  protected static boolean animationDone = false;
  private final Handler handler;
  private final float scale;
  private static AssetManager assets;
  private float angle;

  public SplashView(GameHost host) {
    super(host);

    assets = GameActivity.instance.getAssets();
    this.handler = new Handler();
    angle = 0.0F;

    // The design width is 1280 pixels. On a 1920-wide screen, the scene is drawn at 1.5x around
    // the centre.
    this.scale = (ScreenSize.width / 1280.0F);
  }

  private static Bitmap loadBitmap(String file, String ext) {
    Bitmap bitmap = null;
    // Returns null when the asset cannot be opened or decoded. State 1 guards the logo with
    // BitmapUtil.isUsable.
    try (InputStream in = assets.open("splash/" + file + ext)) {
      bitmap = BitmapFactory.decodeStream(in);
    } catch (IOException e) {
      e.printStackTrace();
    }

    return bitmap;
  }

  private void setState(int state) {
    switch (state) {
      case 1:
        this.state = state;
        break;
      case 3:
        this.state = state;

        // Entering state 3 also posts LogoFinishedTask to the handler of the thread that built
        // this view, so it runs on a later loop pass.
        this.handler.post(new LogoFinishedTask(this));
        break;
      case 4:
        this.state = state;
    }
  }

  private static void drawTip(Canvas canvas, Paint paint, String text, int bitmapX, int bitmapY) {
    paint.setColor(Color.rgb(217, 244, 231));

    canvas.drawText(text, bitmapX, bitmapY, paint);
  }

  public final void load() {
    this.belleriaLogo = loadBitmap("belleria", ".png");
    this.background = loadBitmap("bg", ".jpg");
    this.frames = new Bitmap[16];
    for (int i = 0; i < 16; i++)
      this.frames[i] = ImageLoader.loadBitmap(R.drawable.splash_frame_00 + i);
  }

  public final void onSizeChanged(int x, int y) {
  }

  public final void draw(Canvas canvas, Paint p) {
    GameActivity activity = GameActivity.instance;
    // Alpha is reset to opaque every frame because state 1 leaves the shared paint at the logo's
    // fade value.
    this.paint.setAlpha(255);
    canvas.drawColor(Color.BLACK);
    if (!this.hidden) {
      switch (this.state) {
        case 1:
          if (BitmapUtil.isUsable(this.belleriaLogo)) {
            this.paint.setAlpha(this.alpha);

            float s = ScreenSize.width / 1280.0F;
            // Scales around the screen centre, then centres the logo as (w - logoWidth) >> 1,
            // because subtraction binds tighter than the shift. A 1280 by 720 screen and a 400 by
            // 200 logo give (440, 260).
            canvas.scale(s, s, ScreenSize.width >> 1, ScreenSize.height >> 1);

            int startX = ScreenSize.width - this.belleriaLogo.getWidth() >> 1;
            int startY = ScreenSize.height - this.belleriaLogo.getHeight() >> 1;
            canvas.drawBitmap(this.belleriaLogo, startX, startY, this.paint);
          }
          break;
        case 3:
        case 4:
        case 5:
          canvas.scale(this.scale, this.scale, ScreenSize.width >> 1, ScreenSize.height >> 1);
          if (this.backgroundX == -1) {
            this.backgroundX = (ScreenSize.width - this.background.getWidth() >> 1);
            this.backgroundY = (ScreenSize.height - this.background.getHeight() >> 1);
          }
          canvas.drawBitmap(this.background, this.backgroundX, this.backgroundY, this.paint);
          if (!animationDone) {
            Bitmap eye = this.frames[this.frameIndex / 2];
            if (this.textX == -1) {
              this.bitmapX = (this.backgroundX + 32);
              // The animation sits 32 px in from the background's bottom-left corner. The tip
              // starts 32 px to its right, vertically centred on it using half the text size.
              this.bitmapY = (this.backgroundY + this.background.getHeight() - eye.getHeight() - 32);
              this.textX = (this.bitmapX + eye.getWidth() + 32);
              this.textY = (this.bitmapY + eye.getHeight() / 2 + (int) this.paint.getTextSize() / 2);
            }
            canvas.drawBitmap(eye, this.bitmapX, this.bitmapY, this.paint);

            this.frameIndex += 1;
            if (this.frameIndex >= 32) {
              this.frameIndex = 0;
            }
            // Tip priority: the loaded text first, then an empty tip while busy, then the
            // activity's message, otherwise the network error tip.
            if (GameActivity.loaded) {
              String s = activity.getResources().getString(R.string.S09918);

              drawTip(canvas, this.paint, s, this.textX, this.textY);
            } else if (activity.busy) {
              drawTip(canvas, this.paint, "", this.textX, this.textY);
            } else if (activity.hasMessage) {
              this.tipText = activity.message;
              drawTip(canvas, this.paint, this.tipText, this.textX, this.textY);
            } else {
              this.tipText = activity.getString(R.string.net_error_tip0);
              drawTip(canvas, this.paint, this.tipText, this.textX, this.textY);
            }
          }
          break;
      }
    }
  }

  public final boolean onTouchEvent(MotionEvent event) {
    return false;
  }

  public final void release() {
    BitmapRecycler.recycle(this.belleriaLogo);
    BitmapRecycler.recycle(this.background);
    BitmapRecycler.recycle(this.frames);
  }

  public final void onResize(int w, int h) {
  }

  public final void onShow() {
  }

  public final void onHide() {
  }

  public final void update() {
    switch (this.state) {
      case 1:
        long now = System.currentTimeMillis();
        // The first tick in state 1 only stamps the start time, so timing counts from the first
        // update rather than from init.
        if (this.startTime == 0L) {
          this.startTime = now;
          return;
        } else if (now - this.startTime < 1000L) {
          // Fade-in adds 25 per tick from the initial 0 and reaches the 255 cap on the eleventh
          // tick (250 + 25, clamped). Later ticks in the first second keep it there.
          this.alpha += 25;
          if (this.alpha > 255) {
            this.alpha = 255;
          }
        } else if (now - this.startTime < 2500L) {
          this.alpha = 255;
        } else if (now - this.startTime < 3000L) {
          // Fade-out between 2.5 s and 3 s removes 50 per tick: 255, 205, ... 5, then clamped to
          // 0.
          this.alpha -= 50;
          if (this.alpha < 0)
            this.alpha = 0;
        } else {
          this.alpha = 255;
          setState(3);
        }
        break;
      case 3:
        if (GameActivity.loaded) {
          this.alpha = 255;
          this.holdStartTime = 0L;
          setState(4);
        }
        break;
      case 4:
        long now2 = System.currentTimeMillis();
        // State 4 stamps its own start time and holds for 50 ms. It then fades by 20 per tick down
        // to a floor of 180 until 550 ms, and after that hands control back to the activity.
        if (this.holdStartTime == 0L) {
          this.holdStartTime = now2;
          return;
        } else if (now2 - this.holdStartTime < 50L) {
          this.alpha = 255;
        } else if (now2 - this.holdStartTime < 550L) {
          this.alpha -= 20;
          if (this.alpha < 180)
            this.alpha = 180;
        } else {
          GameActivity.instance.onSplashFinished();
          this.state = 5;
        }
        break;
    }

    this.angle += 10.0F;
    if (this.angle >= 360.0F)
      this.angle = 0.0F;
  }

  public final void init() {
    this.paint = new Paint();
    this.paint.setAntiAlias(true);
    this.paint.setTypeface(Typeface.create("SANS_SERIF", Typeface.ITALIC));
    this.paint.setColor(-2493209);
    this.paint.setTextSize(35.0F);

    this.state = 0;
    this.startTime = 0L;
    this.hidden = false;
    setState(1);
  }
}
