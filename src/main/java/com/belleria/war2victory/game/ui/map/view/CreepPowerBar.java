/*
 * Draws a stretched background bar with a progress bar over it. Both are nine-patches that each
 * constructor loads once per view. setProgress sizes the two rectangles, and onDraw paints them
 * over whatever the ImageView itself draws; until setProgress is called, both rectangles are
 * empty.
 */
package com.belleria.war2victory.game.ui.map.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.data.ImageLoader;

/**
 * 野怪战力条
 */

public class CreepPowerBar extends ImageView {

    public NinePatch bgPatch;
    public NinePatch proPatch;
    public Bitmap bgBitmap;
    public Bitmap proBitmap;
    public Rect bgRect;
    public Rect proRect;

    public CreepPowerBar(Context context) {
        super(context);
        bgRect = new Rect();
        proRect = new Rect();
        loadBitmaps();
    }

    public CreepPowerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgRect = new Rect();
        proRect = new Rect();
        loadBitmaps();
    }

    public CreepPowerBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bgRect = new Rect();
        proRect = new Rect();
        loadBitmaps();
    }

    public void loadBitmaps() {
        // The null checks load each nine-patch only once, even if this method runs again.
        if (bgPatch == null) {
            bgBitmap = ImageLoader.loadBitmap(DrawableIds.hp_bg);
            bgPatch = new NinePatch(bgBitmap, bgBitmap.getNinePatchChunk(), null);
        }
        if (proPatch == null) {
            proBitmap = ImageLoader.loadBitmap(DrawableIds.hp_pro);
            proPatch = new NinePatch(proBitmap, proBitmap.getNinePatchChunk(), null);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skipped in the layout editor preview.
        if (isInEditMode()) {
            return;
        }
        bgPatch.draw(canvas, bgRect);
        proPatch.draw(canvas, proRect);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
    }

    /**
     * 设置进度
     */
    public void setProgress(int width, int progress) {
        bgRect.set(0, 0, width, bgPatch.getHeight());
        // Progress is a percentage of width: width 200 and progress 30 give a fill 60 wide. Both
        // bars take the background patch's height.
        proRect.set(0, 0, width * progress / 100, bgPatch.getHeight());
    }

}
