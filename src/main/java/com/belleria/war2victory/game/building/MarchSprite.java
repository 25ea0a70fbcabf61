/*
 * Moves and draws the unit icon that travels along one march route. The constructor places it at
 * the part of the route already covered, judged from the route's total and remaining seconds, and
 * sets a velocity in pixels per millisecond. advance, called once per frame, steps the animation
 * counter and moves the sprite by that velocity times GameLayout.FRAME_MILLIS. Frames are chosen
 * by route type and by the direction of the owning MarchLine, so that direction has to be set
 * before this object is built. openDetail scrolls the map to the sprite and opens an
 * ActionConfirmView for the route.
 */
package com.belleria.war2victory.game.building;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belleria.framework.view.GameLayout;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.map.MarchData;
import com.belleria.war2victory.game.ui.dialog.ActionConfirmView;
import com.belleria.war2victory.util.ScreenSize;

public final class MarchSprite
{
    private MarchLine line;
    public Bitmap[][] frames;
    private Bitmap iconBitmap;
    private MarchData route;
    /**
     * Position stored with the construction offset subtracted; draw and hitTest add the current
     * offset back.
     */
    private float x;
    private float y;
    /**
     * Distance in pixels already covered along the route when the sprite was built.
     */
    private float offset;
    /**
     * Pixels per millisecond: route length over total time in milliseconds.
     */
    public float speed;
    /**
     * Unit vector from start to end; vx and vy are this vector times speed.
     */
    private float dirX;
    private float dirY;
    private float vx;
    private float vy;
    private float length;
    private int frameIndex;
    private AssetManager assets;
    private long routeId;
    /**
     * Route total plus one, so a total of 0 still divides by 1.
     */
    private long totalTime;

    /**
     * Both arrays are indexed by route type, with index 6 used when unitCount is -1; a type above
     * 6 throws when loadFrames indexes them.
     */
    public String[] iconNames = new String[] {"soldier_line_bottom_red", "soldier_line_bottom_red",
            "soldier_line_bottom_yellow", "soldier_line_bottom_blue", "soldier_line_bottom_yellow",
            "soldier_line_bottom_red", "soldier_line_bottom_white"};
    public String[] framePrefixes = new String[] {"soldier_", "soldier_", "truck_", "plane_", "jeep_", "soldier_",
            "soldier_line_icon_x"};

    public MarchSprite(MarchLine line, MarchData route, float mapStartX, float mapStartY, float mapEndX,
            float mapEndY, int offsetX, int offsetY)
    {
        this.line = line;
        this.route = route;
        this.routeId = route.id;
        this.totalTime = route.totalTime + 1L;
        this.x = mapStartX - offsetX;
        this.y = mapStartY - offsetY;
        this.length = (float) Math.hypot(mapEndX - mapStartX, mapEndY - mapStartY);
        this.dirY = (mapEndY - mapStartY) / this.length;
        this.dirX = (mapEndX - mapStartX) / this.length;
        // Example: length 600 and totalTime 60 give 600 / 60000 = 0.01 pixels per millisecond.
        this.speed = this.length / (this.totalTime * 1000L);
        this.vx = this.speed * this.dirX;
        this.vy = this.speed * this.dirY;
        // Example: totalTime 60, remainingSeconds 14 and length 600 give (60 - 15) * 600 / 60 =
        // 450 pixels along the route.
        this.offset = (this.totalTime - (route.remainingSeconds + 1L)) * this.length / this.totalTime;
        this.x = mapStartX - offsetX + this.offset * (mapEndX - mapStartX) / this.length;
        this.y = mapStartY - offsetY + this.offset * (mapEndY - mapStartY) / this.length;
        this.assets = GameActivity.instance.getAssets();
        this.loadFrames();
    }

    private void loadFrames()
    {
        // unitCount -1 gets one fixed frame and the white icon. Otherwise there is one row of
        // frames per unit, and advance reads frames[0], so unitCount must be -1 or at least 1.
        if (this.route.unitCount == -1)
        {
            this.iconBitmap = ImageLoader.load(this.iconNames[6], GameConfig.map);
            this.frames = new Bitmap[1][1];
            this.frames[0][0] = ImageLoader.load(this.framePrefixes[6], GameConfig.map);
        }
        else
        {
            this.iconBitmap = ImageLoader.load(this.iconNames[this.route.type], GameConfig.map);
            int frameCount;

            switch (this.route.type)
            {
                case 0:
                case 1:
                case 5:
                    frameCount = 8;
                    break;
                case 2:
                case 4:
                    frameCount = 2;
                    break;
                case 3:
                    frameCount = 16;
                    break;
                default:
                    frameCount = 1;
            }

            // Frame names join prefix, direction and frame number; for example a type 2 route in
            // direction 8 loads truck_8_0 and truck_8_1.
            this.frames = new Bitmap[this.route.unitCount][frameCount];

            for (int i = 0; i < this.frames.length; ++i)
            {
                for (int j = 0; j < frameCount; ++j)
                {
                    // Type 3 spreads three images over 16 frames in blocks of four, in the order
                    // _0, _1, _0, _2.
                    if (this.route.type != 3)
                    {
                        this.frames[i][j] = ImageLoader.load(this.framePrefixes[this.route.type]
                                + this.line.getDirection() + "_" + j, GameConfig.map);
                    }
                    else if (j < 4)
                    {
                        this.frames[i][j] = ImageLoader.load(this.framePrefixes[this.route.type]
                                + this.line.getDirection() + "_0", GameConfig.map);
                    }
                    else if (j >= 4 && j < 8)
                    {
                        this.frames[i][j] = ImageLoader.load(this.framePrefixes[this.route.type]
                                + this.line.getDirection() + "_1", GameConfig.map);
                    }
                    else if (j >= 8 && j < 12)
                    {
                        this.frames[i][j] = ImageLoader.load(this.framePrefixes[this.route.type]
                                + this.line.getDirection() + "_0", GameConfig.map);
                    }
                    else if (j >= 12 && j < 16)
                    {
                        this.frames[i][j] = ImageLoader.load(this.framePrefixes[this.route.type]
                                + this.line.getDirection() + "_2", GameConfig.map);
                    }
                }
            }
        }
    }

    public final void advance()
    {
        ++this.frameIndex;

        // frameIndex counts up to twice the frame count, and draw uses frameIndex >> 1, so each
        // image shows for two calls; with 8 frames it counts 0 to 15.
        if (this.frameIndex >= this.frames[0].length * 2)
        {
            this.frameIndex = 0;
        }

        // Scaling by the frame time and dividing back moves the sprite one frame's distance while
        // vx and vy stay in pixels per millisecond.
        this.vx *= GameLayout.FRAME_MILLIS;
        this.vy *= GameLayout.FRAME_MILLIS;
        this.x += this.vx;
        this.y += this.vy;
        this.vx /= GameLayout.FRAME_MILLIS;
        this.vy /= GameLayout.FRAME_MILLIS;
    }

    public final void draw(Canvas canvas, Paint paint, int offsetX, int offsetY)
    {
        // The icon counts as visible when any of it could lie on screen; off-screen sprites draw
        // nothing.
        if (this.x + offsetX >= -this.iconBitmap.getWidth() && this.x + offsetX <= ScreenSize.width
                && this.y + offsetY >= -this.iconBitmap.getHeight() && this.y + offsetY <= ScreenSize.height)
        {
            canvas.drawBitmap(this.iconBitmap, this.x + offsetX - (this.iconBitmap.getWidth() >> 1), this.y + offsetY
                    - (this.iconBitmap.getHeight() >> 1), paint);

            // The -1 case shows its single frame. A single unit draws the current animation frame
            // with its bottom on the sprite's position.
            if (this.frames.length == 1)
            {
                if (this.route.unitCount == -1)
                {
                    canvas.drawBitmap(this.frames[0][0], this.x + offsetX - (this.frames[0][0].getWidth() >> 1), this.y
                            + offsetY - this.frames[0][0].getHeight(), paint);
                }
                else
                {
                    canvas.drawBitmap(this.frames[0][this.frameIndex >> 1], this.x + offsetX
                            - (this.frames[0][this.frameIndex >> 1].getWidth() >> 1), this.y + offsetY
                            - this.frames[0][this.frameIndex >> 1].getHeight(), paint);
                }
            }
            else
            {
                for (int i = 0; i < this.frames.length; ++i)
                {
                    // Unit 4 reuses unit 0's frame, centred and raised by two thirds of its
                    // height. Other units step right in pairs with odd ones half a height lower;
                    // with 40-pixel frames, units 0 and 1 sit at x - 40 and units 2 and 3 at x.
                    if (i == 4)
                    {
                        canvas.drawBitmap(this.frames[0][this.frameIndex >> 1], this.x + offsetX
                                - (this.frames[0][this.frameIndex >> 1].getWidth() >> 1), this.y + offsetY
                                - this.frames[0][this.frameIndex >> 1].getHeight() * 2 / 3, paint);
                    }
                    else
                    {
                        canvas.drawBitmap(this.frames[i][this.frameIndex >> 1], this.x + offsetX
                                - (this.frames[i][this.frameIndex >> 1].getWidth() >> 1) * (i % 2)
                                + (this.frames[i][this.frameIndex >> 1].getWidth() >> 1) * i
                                - this.frames[i][this.frameIndex >> 1].getWidth(), this.y + offsetY
                                - this.frames[i][this.frameIndex >> 1].getHeight()
                                + (this.frames[i][this.frameIndex >> 1].getHeight() >> 1) * (i % 2), paint);
                    }
                }
            }
        }
    }

    public final boolean hitTest(int touchX, int touchY, int offsetX, int offsetY, float scale)
    {
        // The box runs from half an icon width left of x to a full width right, and from two
        // heights above y to half a height below, with the offset added before scaling. Example: x
        // 100, offset 0, width 40 and scale 2 accept touchX from 160 to 280.
        return touchX >= (this.x - (this.iconBitmap.getWidth() >> 1) + offsetX) * scale
                && touchX <= (this.x + this.iconBitmap.getWidth() + offsetX) * scale
                && touchY >= (this.y - this.iconBitmap.getHeight() * 2 + offsetY) * scale
                && touchY <= (this.y + (this.iconBitmap.getHeight() >> 1) + offsetY) * scale;
    }

    public final float getX()
    {
        return this.x;
    }

    public final float getY()
    {
        return this.y;
    }

    public final void openDetail()
    {
        // The panel is stored in WorldMapView.panelListeners under the route id before it is
        // shown.
        GameActivity.instance.getMainScene().getWorldMap().setScrollPosition(this.x, this.y);
        ActionConfirmView actionConfirm = new ActionConfirmView(GameActivity.instance, this.route, this.line);

        WorldMapView.panelListeners.put(this.route.id, actionConfirm);
        actionConfirm.showPanel();
    }
}
