/*
 * Builds and draws the line of one march route on the world map as a row of repeated line images.
 * The constructor takes the route's two end points in screen pixels and sets the line's rotation
 * and one of eight travel directions. It then clips the segment to the visible screen, stores it
 * with the given offset subtracted, and loads one line image per roughly 90 pixels. Last it
 * creates the MarchSprite, which reads the direction back through getDirection, and the
 * SoldierLineLabel. For a type 5 route whose previous march is in the shared list, the line ends
 * at a point taken along that previous march. draw later rotates the canvas to the stored angle
 * and lays the images end to end.
 */
package com.belleria.war2victory.game.building;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.map.MarchData;
import com.belleria.war2victory.data.net.map.MarchManager;
import com.belleria.war2victory.util.ScreenSize;

import java.io.IOException;
import java.io.InputStream;

public final class MarchLine
{
    /**
     * Shared list of all marches, scanned by hasPreviousRoute and findPreviousRoute to find the
     * march whose id equals this route's previousId.
     */
    private MarchManager marchManager;
    private MarchData route;
    private Bitmap[] lineImages;
    /**
     * The clipped end points, stored with the construction offset subtracted; draw adds the
     * current offset back.
     */
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    /**
     * Length in pixels of the clipped segment, which sets how many line images fit on it.
     */
    private float length;
    /**
     * length / 90, the number of 90-pixel steps along the line, possibly fractional.
     */
    private float stepCount;
    /**
     * stepCount divided by its rounded value; draw spaces the images this many image widths apart.
     */
    private float stepSize;
    /**
     * Rotation in degrees that draw applies around the start point; it is negative for directions
     * 1 to 4.
     */
    private float angle;
    /**
     * 1 to 8, or 0 when both end points coincide; set in computeAngle and read by clipToScreen
     * and, through getDirection, by MarchSprite.
     */
    private int direction;
    public SoldierLineLabel marker;
    public MarchSprite sprite;
    private Bitmap ambushIcon;
    private float ambushX;
    private float ambushY;
    private AssetManager assets;
    private long routeId;
    /**
     * startStep is the route's total plus one and endStep its remaining time plus one; interpolate
     * uses both as this route's step counts.
     */
    private long startStep;
    private long endStep;

    public MarchLine(MarchData route, float mapStartX, float mapStartY, float mapEndX, float mapEndY, int offsetX,
            int offsetY)
    {
        this.marchManager = (MarchManager) DataCenter.getInstance().getPacket(15015);
        this.route = route;
        this.routeId = route.id;
        this.assets = GameActivity.instance.getAssets();
        this.startStep = route.totalTime + 1L;
        this.endStep = route.remainingSeconds + 1L;

        // State 0 runs from start to end, and state 3 runs the same route reversed. Any other
        // state leaves sprite and lineImages null, so draw paints nothing and the marker gets a
        // null sprite.
        if (route.state == 0)
        {
            // The line is aimed at a point along the previous march instead of at mapEndX,
            // mapEndY. hasPreviousRoute is checked first because findPreviousRoute returns null
            // when nothing matches, and the next lines read fields of the route it returns.
            if (route.type == 5 && this.hasPreviousRoute())
            {
                MarchData previousRoute = this.findPreviousRoute();

                // Both coordinates pass the previous route's total and remaining seconds, each
                // plus one, matching how startStep and endStep are built for this route.
                float previousX = this.interpolate(previousRoute.fromX, previousRoute.toX,
                        previousRoute.totalTime + 1L, previousRoute.remainingSeconds + 1L);
                float previousY = this.interpolate(previousRoute.fromY, previousRoute.toY,
                        previousRoute.totalTime + 1L, 1L + previousRoute.remainingSeconds);
                // Map units become screen pixels: each unit of x - y moves 107 pixels across and
                // each unit of x + y moves 54 down, plus a fixed 107 and 54. Example: map point
                // (3, 1) with zero offsets gives (2 * 107 + 107, 4 * 54 + 54) = (321, 270).
                float targetScreenX = (previousX - previousY) * 107.0F + offsetX + 107.0F;
                float targetScreenY = (previousY + previousX) * 54.0F + offsetY + 54.0F;
                // computeAngle has to run before clipToScreen, whose edge choice switches on
                // direction. Both have to run before MarchSprite is built, because its frame names
                // use getDirection.
                this.computeAngle(mapStartX, mapStartY, targetScreenX, targetScreenY);
                this.clipToScreen(mapStartX, mapStartY, targetScreenX, targetScreenY, offsetX, offsetY);
                this.sprite = new MarchSprite(this, route, mapStartX, mapStartY, targetScreenX, targetScreenY, offsetX,
                        offsetY);
            }
            else
            {
                this.computeAngle(mapStartX, mapStartY, mapEndX, mapEndY);
                this.clipToScreen(mapStartX, mapStartY, mapEndX, mapEndY, offsetX, offsetY);
                this.sprite = new MarchSprite(this, route, mapStartX, mapStartY, mapEndX, mapEndY, offsetX, offsetY);
            }
        }
        else if (route.state == 3)
        {
            // State 3 passes the points swapped, so direction, angle, clipping and the sprite all
            // describe the trip from the end point back to the start.
            this.computeAngle(mapEndX, mapEndY, mapStartX, mapStartY);
            this.clipToScreen(mapEndX, mapEndY, mapStartX, mapStartY, offsetX, offsetY);
            this.sprite = new MarchSprite(this, route, mapEndX, mapEndY, mapStartX, mapStartY, offsetX, offsetY);
        }

        // For a state other than 0 or 3, sprite is still null here.
        this.marker = new SoldierLineLabel(route, this, this.sprite);
    }

    /**
     * Blends from and to using this route's step counts and another route's total (totalSteps) and
     * remaining (remainingSteps) steps. This is float arithmetic, so a totalSteps of 0, or startStep + remainingSteps equal
     * to endStep, gives infinity or NaN instead of an exception.
     */
    private float interpolate(float from, float to, long totalSteps, long remainingSteps)
    {
        // With k = startStep + remainingSteps - endStep, this computes ((from * k + to *
        // (totalSteps - k)) / totalSteps * (k - startStep) + startStep * to) / k. When
        // remainingSteps equals endStep, k is startStep, the middle product is zero and the result
        // is exactly to. Example: startStep 11, endStep 6, remainingSteps 4, totalSteps 10, from
        // 0, to 10 gives k 9; then 10 / 10 = 1, times -2 is -2, plus 110 is 108, and over 9 is 12.
        return ((from * (this.startStep + remainingSteps - this.endStep) + to * (totalSteps - (this.startStep + remainingSteps - this.endStep)))
                / totalSteps * (this.startStep + remainingSteps - this.endStep - this.startStep)
                + this.startStep * to)
                / (this.startStep + remainingSteps - this.endStep);
    }

    /**
     * Decodes image/map/<iconName>.png from the assets, closing the stream, and returns null if
     * the file cannot be opened.
     */
    private Bitmap loadBitmap(String iconName)
    {
        Bitmap bitmap = null;

        try
        {
            InputStream in = this.assets.open("image/map/" + iconName + ".png");
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return bitmap;
    }

    // Where the line through both points crosses a screen edge (0 top, 1 bottom, 2 left, 3 right), or null.
    private static Point findEdgePoint(float x1, float y1, float x2, float y2, int edgeIndex)
    {
        // The line runs through both points, not only between them, so a crossing can lie beyond
        // either end.
        Point edgePoint = null;

        float slope;
        float intercept;

        // A horizontal line never meets the top or bottom edge, and a vertical line never meets
        // the left or right edge, so those requests return null at once.
        if (y2 == y1)
        {
            if (edgeIndex < 2)
            {
                return edgePoint;
            }

            slope = 0.0F;
            intercept = y2;
        }
        else if (x2 == x1)
        {
            if (edgeIndex > 1)
            {
                return edgePoint;
            }

            // For a vertical line slope and intercept stay 0 and go unused: the top and bottom
            // cases take x2 directly, since x2 equals x1.
            intercept = 0.0F;
            slope = 0.0F;
        }
        else
        {
            // Example: (100, 100) to (300, 200) gives slope 0.5 and intercept 50. The left-edge
            // point is then (0, 50), while the top-edge x of -50 / 0.5 = -100 lies off screen and
            // gives null.
            slope = (y2 - y1) / (x2 - x1);
            intercept = y1 - slope * x1;
        }

        switch (edgeIndex)
        {
            case 0:
            {
                float edgeIntersectionX = x2;

                if (x2 != x1)
                {
                    edgeIntersectionX = -intercept / slope;
                }

                // Edge bounds are inclusive, and the crossing is truncated to whole pixels.
                if (edgeIntersectionX >= 0.0F && edgeIntersectionX <= ScreenSize.width)
                {
                    edgePoint = new Point((int) edgeIntersectionX, 0);
                }
                break;
            }
            case 1:
            {
                float edgeIntersectionX = x2;

                if (x2 != x1)
                {
                    edgeIntersectionX = (ScreenSize.height - intercept) / slope;
                }

                if (edgeIntersectionX >= 0.0F && edgeIntersectionX <= ScreenSize.width)
                {
                    edgePoint = new Point((int) edgeIntersectionX, ScreenSize.height);
                }
                break;
            }
            case 2:
                if (intercept >= 0.0F && intercept <= ScreenSize.height)
                {
                    edgePoint = new Point(0, (int) intercept);
                }
                break;
            case 3:
            {
                float edgeIntersectionY = slope * ScreenSize.width + intercept;

                if (edgeIntersectionY >= 0.0F && edgeIntersectionY <= ScreenSize.height)
                {
                    edgePoint = new Point(ScreenSize.width, (int) edgeIntersectionY);
                }
                break;
            }
            default:
                break;
        }

        return edgePoint;
    }

    // Sets the rotation in degrees and the direction: 1 east, then counter-clockwise on screen up to 8.
    private void computeAngle(float x1, float y1, float x2, float y2)
    {
        int direction = 0;
        // acos of dx over the length gives the unsigned angle from the positive x axis, 0 to 180
        // degrees. When both points coincide the length is 0 and the angle is NaN.
        this.angle = (float) (Math.acos((x2 - x1) / Math.hypot(x2 - x1, y2 - y1)) * 180.0D / Math.PI);

        // Screen y grows downward: 7 is straight down, 3 straight up, 1 right, 5 left, 8
        // down-right, 6 down-left, 2 up-right and 4 up-left.
        if (x1 == x2)
        {
            if (y1 < y2)
            {
                direction = 7;
            }
            else if (y2 < y1)
            {
                direction = 3;
            }

            this.direction = direction;
        }
        else if (y1 == y2)
        {
            if (x1 < x2)
            {
                direction = 1;
            }
            else if (x2 < x1)
            {
                direction = 5;
            }

            this.direction = direction;
        }
        else if (y1 < y2)
        {
            if (x1 < x2)
            {
                direction = 8;
            }
            else if (x2 < x1)
            {
                direction = 6;
            }

            this.direction = direction;
        }
        else if (y1 > y2)
        {
            if (x1 < x2)
            {
                direction = 2;
            }
            else if (x2 < x1)
            {
                direction = 4;
            }

            this.direction = direction;
        }

        // Positive canvas rotation turns clockwise on screen, so a line going up needs a negative
        // angle. Example: (0, 0) to (10, -10) is direction 2; acos gives 45, stored as -45.
        // Direction 1 gives -0, and direction 0 is negated too.
        if (this.direction < 5)
        {
            this.angle = -this.angle;
        }
    }

    // Clips the line to the visible screen, then prepares the line images along it.
    private void clipToScreen(float x1, float y1, float x2, float y2, int offsetX, int offsetY)
    {
        // All four edge crossings are found up front, and each branch below uses only the ones it
        // needs.
        Point topPoint = findEdgePoint(x1, y1, x2, y2, 0);
        Point bottomPoint = findEdgePoint(x1, y1, x2, y2, 1);
        Point leftPoint = findEdgePoint(x1, y1, x2, y2, 2);
        Point rightPoint = findEdgePoint(x1, y1, x2, y2, 3);

        // Both points lie on screen, edges included, so the segment is kept as given.
        if (x1 >= 0.0F && x1 <= ScreenSize.width && y1 >= 0.0F && y1 <= ScreenSize.height && x2 >= 0.0F
                && x2 <= ScreenSize.width && y2 >= 0.0F && y2 <= ScreenSize.height)
        {
            this.startX = x1;
            this.startY = y1;
            this.endX = x2;
            this.endY = y2;
        }
        else if (x1 > 0.0F && x1 < ScreenSize.width && y1 > 0.0F && y1 < ScreenSize.height
                && (x2 < 0.0F || x2 > ScreenSize.width || y2 < 0.0F || y2 > ScreenSize.height))
        {
            // Start strictly inside and end outside: the end moves to the edge the line leaves
            // through, picked by direction. A diagonal tries one edge and falls back to the other;
            // for example direction 2 takes the top crossing, else the right one.
            this.startX = x1;
            this.startY = y1;

            switch (this.direction)
            {
                case 1:
                    if (rightPoint != null)
                    {
                        this.endX = rightPoint.x;
                        this.endY = rightPoint.y;
                    }

                    break;
                case 2:
                    if (topPoint != null)
                    {
                        this.endX = topPoint.x;
                        this.endY = topPoint.y;
                    }
                    else if (rightPoint != null)
                    {
                        this.endX = rightPoint.x;
                        this.endY = rightPoint.y;
                    }

                    break;
                case 3:
                    if (topPoint != null)
                    {
                        this.endX = topPoint.x;
                        this.endY = topPoint.y;
                    }

                    break;
                case 4:
                    if (topPoint != null)
                    {
                        this.endX = topPoint.x;
                        this.endY = topPoint.y;
                    }
                    else if (leftPoint != null)
                    {
                        this.endX = leftPoint.x;
                        this.endY = leftPoint.y;
                    }

                    break;
                case 5:
                    if (leftPoint != null)
                    {
                        this.endX = leftPoint.x;
                        this.endY = leftPoint.y;
                    }

                    break;
                case 6:
                    if (leftPoint != null)
                    {
                        this.endX = leftPoint.x;
                        this.endY = leftPoint.y;
                    }
                    else if (bottomPoint != null)
                    {
                        this.endX = bottomPoint.x;
                        this.endY = bottomPoint.y;
                    }

                    break;
                case 7:
                    if (bottomPoint != null)
                    {
                        this.endX = bottomPoint.x;
                        this.endY = bottomPoint.y;
                    }

                    break;
                case 8:
                    if (bottomPoint != null)
                    {
                        this.endX = bottomPoint.x;
                        this.endY = bottomPoint.y;
                    }
                    else if (rightPoint != null)
                    {
                        this.endX = rightPoint.x;
                        this.endY = rightPoint.y;
                    }
            }
        }
        else if (x2 > 0.0F && x2 < ScreenSize.width && y2 > 0.0F && y2 < ScreenSize.height
                && (x1 < 0.0F || x1 > ScreenSize.width || y1 < 0.0F || y1 > ScreenSize.height))
        {
            // End strictly inside and start outside: the start moves to the edge the line enters
            // through, the one behind its travel; for example direction 1 enters from the left
            // edge.
            this.endX = x2;
            this.endY = y2;

            switch (this.direction)
            {
                case 1:
                    if (leftPoint != null)
                    {
                        this.startX = leftPoint.x;
                        this.startY = leftPoint.y;
                    }

                    break;
                case 2:
                    if (leftPoint != null)
                    {
                        this.startX = leftPoint.x;
                        this.startY = leftPoint.y;
                    }
                    else if (bottomPoint != null)
                    {
                        this.startX = bottomPoint.x;
                        this.startY = bottomPoint.y;
                    }

                    break;
                case 3:
                    if (bottomPoint != null)
                    {
                        this.startX = bottomPoint.x;
                        this.startY = bottomPoint.y;
                    }

                    break;
                case 4:
                    if (bottomPoint != null)
                    {
                        this.startX = bottomPoint.x;
                        this.startY = bottomPoint.y;
                    }
                    else if (rightPoint != null)
                    {
                        this.startX = rightPoint.x;
                        this.startY = rightPoint.y;
                    }

                    break;
                case 5:
                    if (rightPoint != null)
                    {
                        this.startX = rightPoint.x;
                        this.startY = rightPoint.y;
                    }

                    break;
                case 6:
                    if (rightPoint != null)
                    {
                        this.startX = rightPoint.x;
                        this.startY = rightPoint.y;
                    }
                    else if (topPoint != null)
                    {
                        this.startX = topPoint.x;
                        this.startY = topPoint.y;
                    }

                    break;
                case 7:
                    if (topPoint != null)
                    {
                        this.startX = topPoint.x;
                        this.startY = topPoint.y;
                    }

                    break;
                case 8:
                    if (leftPoint != null)
                    {
                        this.startX = leftPoint.x;
                        this.startY = leftPoint.y;
                    }
                    else if (topPoint != null)
                    {
                        this.startX = topPoint.x;
                        this.startY = topPoint.y;
                    }
            }
        }
        else if (x1 <= 0.0F && x2 <= 0.0F || x1 >= ScreenSize.width && x2 >= ScreenSize.width
                || y1 <= 0.0F && y2 <= 0.0F || y1 >= ScreenSize.height && y2 >= ScreenSize.height)
        {
            // Both points lie beyond the same side, so the line never crosses the screen and the
            // points stay unclipped.
            this.startX = x1;
            this.startY = y1;
            this.endX = x2;
            this.endY = y2;
        }
        else if (topPoint != null && bottomPoint != null && leftPoint == null && rightPoint == null)
        {
            // From here both points are off screen and the line passes through it, so the two
            // crossings become start and end, ordered by direction. For a top and bottom pair,
            // directions below 5 move up and start at the bottom. Direction 5 is horizontal and
            // cannot reach this branch.
            if (this.direction < 5)
            {
                this.startX = bottomPoint.x;
                this.startY = bottomPoint.y;
                this.endX = topPoint.x;
                this.endY = topPoint.y;
            }
            else if (this.direction > 5)
            {
                this.startX = topPoint.x;
                this.startY = topPoint.y;
                this.endX = bottomPoint.x;
                this.endY = bottomPoint.y;
            }
        }
        else if (topPoint != null && bottomPoint == null && leftPoint != null && rightPoint == null)
        {
            if (this.direction == 2)
            {
                this.startX = leftPoint.x;
                this.startY = leftPoint.y;
                this.endX = topPoint.x;
                this.endY = topPoint.y;
            }
            else if (this.direction == 6)
            {
                this.startX = topPoint.x;
                this.startY = topPoint.y;
                this.endX = leftPoint.x;
                this.endY = leftPoint.y;
            }
        }
        else if (topPoint != null && bottomPoint == null && leftPoint == null && rightPoint != null)
        {
            if (this.direction == 4)
            {
                this.startX = rightPoint.x;
                this.startY = rightPoint.y;
                this.endX = topPoint.x;
                this.endY = topPoint.y;
            }
            else if (this.direction == 8)
            {
                this.startX = topPoint.x;
                this.startY = topPoint.y;
                this.endX = rightPoint.x;
                this.endY = rightPoint.y;
            }
        }
        else if (bottomPoint != null && topPoint == null && leftPoint != null && rightPoint == null)
        {
            if (this.direction == 4)
            {
                this.startX = bottomPoint.x;
                this.startY = bottomPoint.y;
                this.endX = leftPoint.x;
                this.endY = leftPoint.y;
            }
            else if (this.direction == 8)
            {
                this.startX = leftPoint.x;
                this.startY = leftPoint.y;
                this.endX = bottomPoint.x;
                this.endY = bottomPoint.y;
            }
        }
        else if (bottomPoint != null && rightPoint != null && topPoint == null && leftPoint == null)
        {
            if (this.direction == 2)
            {
                this.startX = bottomPoint.x;
                this.startY = bottomPoint.y;
                this.endX = rightPoint.x;
                this.endY = rightPoint.y;
            }
            else if (this.direction == 6)
            {
                this.startX = rightPoint.x;
                this.startY = rightPoint.y;
                this.endX = bottomPoint.x;
                this.endY = bottomPoint.y;
            }
        }
        else if (leftPoint != null && rightPoint != null && topPoint == null && bottomPoint == null)
        {
            if (this.direction == 1 || this.direction == 2 || this.direction == 8)
            {
                this.startX = leftPoint.x;
                this.startY = leftPoint.y;
                this.endX = rightPoint.x;
                this.endY = rightPoint.y;
            }
            else if (this.direction >= 4 && this.direction <= 6)
            {
                this.startX = rightPoint.x;
                this.startY = rightPoint.y;
                this.endX = leftPoint.x;
                this.endY = leftPoint.y;
            }
        }

        // A point no branch assigned keeps its earlier value, 0 on a new line. Length is taken
        // before the offset is subtracted; subtracting the same offset from both points leaves it
        // unchanged.
        this.length = (float) Math.hypot(this.endX - this.startX, this.endY - this.startY);
        this.startX -= offsetX;
        this.startY -= offsetY;
        this.endX -= offsetX;
        this.endY -= offsetY;
        // Example: length 405 gives stepCount 4.5, five images (Math.round rounds half up) and
        // stepSize 0.9, so the images overlap slightly. A length under 45 rounds to zero images,
        // and draw then lays none.
        this.stepCount = this.length / 90.0F;
        this.lineImages = new Bitmap[Math.round(this.stepCount)];
        this.stepSize = this.stepCount / Math.round(this.stepCount);
        String lineIcon = "soldier_line_white";

        // Colours: white when unitCount is -1; otherwise red for types 0, 1 and 5, yellow for 2
        // and 4, and blue for 3. Any other type keeps the white default.
        if (this.route.unitCount == -1)
        {
            lineIcon = "soldier_line_white";
        }
        else
        {
            switch (this.route.type)
            {
                case 0:
                case 1:
                    lineIcon = "soldier_line_red";
                    break;
                case 2:
                case 4:
                    lineIcon = "soldier_line_yellow";
                    break;
                case 3:
                    lineIcon = "soldier_line_blue";
                    break;
                case 5:
                    lineIcon = "soldier_line_red";
                    // Type 5 also loads an icon centred on the unclipped end point x2, y2, stored
                    // offset-relative like the line.
                    this.ambushIcon = ImageLoader.load("ambush", GameConfig.map);
                    this.ambushX = x2 - offsetX - (this.ambushIcon.getWidth() >> 1);
                    this.ambushY = y2 - offsetY - (this.ambushIcon.getHeight() >> 1);
            }
        }

        for (int i = 0; i < this.lineImages.length; ++i)
        {
            // loadBitmap decodes the file again for each element, so every image is a separate
            // bitmap.
            this.lineImages[i] = this.loadBitmap(lineIcon);
        }
    }

    private boolean hasPreviousRoute()
    {
        boolean prevFound = false;

        // Linear scan that stops at the first march whose id equals previousId.
        for (int i = 0; i < this.marchManager.marches.size(); ++i)
        {
            MarchData route = this.marchManager.marches.get(i);

            if (route.id == this.route.previousId)
            {
                prevFound = true;
                break;
            }
        }

        return prevFound;
    }

    /**
     * Same scan as hasPreviousRoute, returning the first match or null.
     */
    private MarchData findPreviousRoute()
    {
        for (int i = 0; i < this.marchManager.marches.size(); ++i)
        {
            MarchData route = this.marchManager.marches.get(i);

            if (route.id == this.route.previousId)
            {
                return route;
            }
        }

        return null;
    }

    public final int getDirection()
    {
        return this.direction;
    }

    public final void draw(Canvas canvas, Paint paint, int offsetX, int offsetY)
    {
        // lineImages is built only for states 0 and 3.
        if (this.lineImages != null)
        {
            canvas.save();
            // Rotating around the start point lets the images be laid along the plain x axis.
            // Image i sits i * width * stepSize to the right of the start and is centred
            // vertically on the line.
            canvas.rotate(this.angle, this.startX + offsetX, this.startY + offsetY);

            for (int i = 0; i < this.lineImages.length; ++i)
            {
                canvas.drawBitmap(this.lineImages[i], this.startX + i * (this.lineImages[i].getWidth()
                        * this.stepSize) + offsetX, this.startY - (this.lineImages[i].getHeight() >> 1)
                        + offsetY, paint);
            }

            // Restoring first keeps the type 5 icon upright. It is drawn 9 pixels above its
            // centred position, and only while state is 0.
            canvas.restore();

            if (this.route.type == 5 && this.route.state == 0 && this.ambushIcon != null)
            {
                canvas.drawBitmap(this.ambushIcon, this.ambushX + offsetX, this.ambushY - 9.0F + offsetY, paint);
            }
        }
    }

    /**
     * The getters return clipped points minus the construction offset; add the current offset to
     * get screen coordinates.
     */
    public final float getStartX()
    {
        return this.startX;
    }

    public final float getStartY()
    {
        return this.startY;
    }

    public final float getEndX()
    {
        return this.endX;
    }

    public final float getEndY()
    {
        return this.endY;
    }
}
