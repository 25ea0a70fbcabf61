/*
 * Draws and drives an isometric world map made of 214 x 108 px diamond tiles: terrain comes from a
 * binary asset, and server tiles (fields, players, NPCs, nuclear sites, capitals) are drawn over
 * it from a cache indexed by cell key. Touch input moves the scroll position through onDrag and
 * collects pinch zoom in touchMatrix through onScale; draw folds the matrices into a clamped scale
 * and draws tiles in row order, then the bobbing selection marker and the march lines. After a
 * touch is lifted, tick queues the visible cells, requestVisibleTiles asks the server for those
 * not cached, and tick merges queued tile batches into the cache, trimming it near 500 entries.
 * onTap maps a screen point to a diamond cell and starts a selection request chain that onMessage
 * answers, while the Observer update counts timer ticks to refresh marches every 30.
 */
package com.belleria.war2victory.game.building;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.belleria.framework.GameLayer;
import com.belleria.framework.graphics.BitmapDrawer;
import com.belleria.framework.view.GameLayout;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.activity.touch.GestureHandler;
import com.belleria.war2victory.asset.AssetReader;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageCallback;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.map.CapitalTile;
import com.belleria.war2victory.data.net.map.FieldTile;
import com.belleria.war2victory.data.net.map.GotoData;
import com.belleria.war2victory.data.net.map.MarchManager;
import com.belleria.war2victory.data.net.map.MoveData;
import com.belleria.war2victory.data.net.map.NpcTile;
import com.belleria.war2victory.data.net.map.NuclearTile;
import com.belleria.war2victory.data.net.map.PlayerTile;
import com.belleria.war2victory.data.net.map.Tile;
import com.belleria.war2victory.data.net.map.TileRequest;
import com.belleria.war2victory.data.net.map.TileType;
import com.belleria.war2victory.data.net.map.WorldCityPacket;
import com.belleria.war2victory.data.net.dispatch.WithdrawMessage;
import com.belleria.war2victory.data.net.view.ViewState;
import com.belleria.war2victory.game.building.widget.CapitalMenu;
import com.belleria.war2victory.game.building.widget.NuclearEffect;
import com.belleria.war2victory.game.event.GameEventBus;
import com.belleria.war2victory.game.event.GameEventType;
import com.belleria.war2victory.game.ui.dialog.ActionConfirmView;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.tilemenu.TileInfoPanel;
import com.belleria.war2victory.util.BitmapUtil;
import com.belleria.war2victory.util.ScreenSize;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

public final class WorldMapView implements GameLayer, MessageListener, Observer
{
	/** 地图背景颜色 */
    private static final int BACKGROUND_COLOR = Color.rgb(151, 140, 56);

    /** 首都徽章数字底框 */
    private static final int BADGE_FRAME_ID = DrawableIds.badgeFrame;

    /**
     * Vertical bob of the selection marker in pixels; draw takes one entry per frame, so the
     * marker sinks 8 px and comes back over 8 frames, then repeats.
     */
    private static final int[] ANIM_OFFSETS = {0, 2, 4, 6, 8, 6, 4, 2};

    /** 待请求的可视区域坐标 */
    static final LinkedList visibleTileQueue = new LinkedList();

    /** 待加载的Tile批次 */
    public static final LinkedList tileBatchQueue = new LinkedList();

    /**
     * Values are used as ActionConfirmView: each time draw rebuilds the march list, every value
     * receives each new march through updateOrder. Keys only serve to look the values up.
     */
    public static HashMap panelListeners = new HashMap();
    
    /**
     * View tile derived from the scroll pixel and clamped by clampViewTile; clampScroll reads it
     * with tileCol to decide whether the origin shifts near map edges.
     */
    private int tileRow;
    /**
     * Focus cell, clamped by setFocusTile; selectTile and removeTile key the previously focused
     * tile as focusRow * mapHeight + focusCol, and the minimap receives both focus and view tiles.
     */
    private int focusCol;
    private int focusRow;

    /** 选中的像素坐标 */
    private int selectedPixelX;
    /**
     * Together with selectedPixelX this is the world pixel of the selected tile's box from
     * tileToPixelX/Y; draw adds the origin and subtracts the view to place the bobbing marker.
     */
    private int selectedPixelY;

    /** 动画帧 */
    private int animFrame;

    /** 视口原点 */
    int originX;
    /**
     * With originX, the screen point where world pixel (0, 0) lands: homeX/homeY, shifted by one
     * tile by clampScroll near two edges. Every tile and march position adds origin minus view.
     */
    int originY;

    /**
     * 限定原点坐标 : 保证限定原点与瓦片中心重合
     * 例如: 屏幕长480，则 homeX = (480 - 214) / 2 = 133;
     */
    private int homeX;
    /**
     * Same centering vertically, e.g. a screen 800 px high gives (800 - 108) / 2 = 346; both
     * values are set in loadTerrain.
     */
    private int homeY;

    /**
     * Terrain ids indexed [first][second] as read from the asset, the first index below mapWidth
     * and the second below mapHeight; each byte selects a slot in getMapBitmap.
     */
    private byte[][] terrain;
    /**
     * First short of the map file and bound for the first terrain index; mapHeight is the second
     * short and bounds the second index.
     */
    private int mapWidth;
    int mapHeight;

    /** 选中的地图格对象 */
    private Tile selectedTile;

    /** 是否触屏移动中 */
    private boolean dragging;
    
    /**
     * Lower zoom bound used by draw and onScale; resetScale sets it to 1, so together with the 1.5
     * upper bound pinching can only enlarge the map.
     */
    private float minScale;
    
    /**
     * Set by onResume and cleared by onPause; draw does nothing while it is false, and tick stops
     * moving march markers.
     */
    private boolean running;
    
    /**
     * Wall-clock bounds of the last draw pass made while running, read through getFrameDuration.
     */
    private long frameStartTime;
    private long frameEndTime;
    
    /** 首都徽章数字底框 */
    private Bitmap badgeFrameBitmap;
    /** 闪烁的选择框 */
    private Bitmap animBitmap;
    
    /**
     * Screen center set by resetScale; it is the pivot for canvas.scale in draw and postScale in
     * onScale, and it feeds updateScaleOffset.
     */
    public int centerX;
    public int centerY;
    
    /**
     * Translation that scaling about the center adds, (1 - scale) * center; onTap subtracts it
     * from the tap so the point maps back to world coordinates.
     */
    protected int scaleOffsetX;
    protected int scaleOffsetY;
    
    /**
     * World pixel of the view's top-left, moved by onDrag and set by focusTile and
     * setScrollPosition; draw and collectVisibleTiles copy it into viewX/viewY before use.
     */
    private int scrollX;
    private int scrollY;
    
    /**
     * Snapshot of the scroll taken when drawing or collecting visible tiles; onTap, requestMarches
     * and march placement read this snapshot rather than the live scroll.
     */
    int viewX;
    int viewY;
    
    /**
     * Set on each ACTION_UP; tick waits until 700 ms after lastTouchUpTime before queueing the
     * visible area, so a burst of touches leads to one request.
     */
    private boolean tapPending;

    /** 最后一次抬起触屏的时间 */
    private long lastTouchUpTime;
    
    /**
     * Until this is set, draw skips tiles, the selection marker and marches, and paints only the
     * background.
     */
    private boolean ready;
    /**
     * Paired with tileRow, but bounded by mapHeight rather than mapWidth.
     */
    private int tileCol;
    
    private ArrayList pending;
    
    /**
     * 通过计数控制刷新间隔
     * 每30次更新执行一次刷新
     */
    private int tickCounter;

    /**
     * 接收到行军数据更新消息时更新该标志
     * 可通过该标志对行军数据进行同步处理
     */
    private boolean armyMoveUpdated;
    
    /**
     * Last tapped cell (x, y) in onTap's terms; a successful 15002 reply sends 15011 for this same
     * cell.
     */
    private int[] selectedCell;

    
    /**
     * Current zoom, copied from the combined matrices in draw and kept within [minScale, 1.5];
     * onTap scales the tile sizes by it.
     */
    public float scale;
    
    /**
     * baseMatrix holds the reset scale and touchMatrix collects pinch scaling; draw concatenates
     * them into tmpMatrix and reads the x scale from the result.
     */
    protected Matrix baseMatrix;
    protected Matrix touchMatrix;
    
    /** 矩阵计算所需的矩阵 */
    private final Matrix tmpMatrix;
    
    /**
     * Scratch arrays for Matrix.getValues; index 0 is the x scale that draw and onScale read.
     */
    private final float[] currentValues;
    private final float[] scaleValues;

    /**
     * Posted to handler: visibleTilesTask by tick while visibleTileQueue has entries, marchesTask
     * by refreshMarches, selectedTileTask by postSelectedTileRequest.
     */
    private final Runnable visibleTilesTask;
    private final Runnable marchesTask;
    private final Runnable selectedTileTask;

    /** 临时矩形 */
    private final Rect tmpRect;

    /** 最大列可视单元数 */
    private final int viewCols = ScreenSize.width / 214;

    /** 最大行可视单元数 */
    private final int viewRows = ScreenSize.height / 108;

    /** 地图内元素缓存 */
    private final Bitmap[] mapBitmaps;

    /** 等级标签底图缓存 */
    private final Bitmap[] fieldBitmaps;

    /** 徽章缓存 */
    private final Bitmap[] badgeBitmaps;

    /**
     * Read by getNamedBitmap, which never stores into it; a miss falls through to ImageLoader with
     * a callback.
     */
    final HashMap namedBitmaps;
    /**
     * Capital badges keyed by badgeId, scaled on first use to the label box drawn just before,
     * then reused at that size for every later capital with the same id.
     */
    private final SparseArray badgeCache;

    /** 名称图标缓存 */
    private final SparseArray iconCache;
    
    /**
     * Bold 18 px anti-aliased paint handed to all tile and march drawing and used to measure
     * labelWidths, so the measured widths match the drawn text.
     */
    private final Paint textPaint;
    
    /**
     * Prebuilt strings and their widths for 0 to 19, so the per-frame level labels need no
     * formatting; each caller handles values outside that range.
     */
    private final String[] numberLabels;
    private final int[] labelWidths;
    
    /**
     * Receives every touch event after onTouchEvent updates its flags, and reports isScaling.
     */
    private final GestureHandler touchHandler;
    
    /**
     * Created in the constructor, so posted tasks run on the looper of the thread that built this
     * view.
     */
    private final Handler handler;
    
    /**
     * Server tiles by cell key; initial capacity 501 because tick resets the cache to
     * retainedTiles once a batch would bring it to 500.
     */
    final Hashtable tiles;
    /**
     * Refilled by requestVisibleTiles and emptied by onPause; it is the part of tiles that
     * survives the trim in tick.
     */
    final Hashtable retainedTiles;
    /**
     * Effects keyed by the same cell number as tiles; updateNuclearEffect replaces them when
     * nuclear tiles are stored, and drawTileDiagonal and onTap read them.
     */
    private final SparseArray nuclearEffects;

    /**
     * Preferences file "setting"; the four map flags are read from keys "16" to "19", each
     * defaulting to true.
     */
    private SharedPreferences settings;
    
    /** 行军线路 */
    private ArrayList armyMarches;

    /**
     * Flags 1/0 sent with every march query; setOptions changes them and refreshes marches, so the
     * next query carries the new values.
     */
    byte showGrid;
    byte showNames;
    byte showArmies;
    byte showCities;

    /**
     * Sent as the row span of the march query; the constructor sets it to viewRows.
     */
    int lastViewRows;

    /**
     * Loads level frames and badge icons eagerly, prebuilds the number labels, restores the map
     * flags from preferences and registers this Observer for TIMER_TICK; resetScale and
     * loadTerrain come last, and resetScale needs the matrices created above.
     */
    public WorldMapView()
    {
        this.pending = new ArrayList();
        this.tickCounter = 0;
        
        this.armyMoveUpdated = false;
        
        this.selectedCell = new int[2];
 
        this.scale = 1.0f;
        this.baseMatrix = new Matrix();
        this.touchMatrix = new Matrix();

        this.tmpMatrix = new Matrix();
        this.currentValues = new float[9];
        this.scaleValues = new float[9];

        this.visibleTilesTask = new VisibleTilesTask(this);
        this.marchesTask = new MarchesTask(this);
        this.selectedTileTask = new SelectedTileTask(this);
        
        this.tmpRect = new Rect();  

        // 66 slots; getMapBitmap returns null for any id of 66 or more.
        this.mapBitmaps = new Bitmap[66];

        this.fieldBitmaps = new Bitmap[TileAssets.levelFrames.length];

        for (int i = 0; i < TileAssets.levelFrames.length; ++i)
        {
            this.fieldBitmaps[i] = ImageLoader.load(TileAssets.levelFrames[i], GameConfig.map);
        }

        this.badgeBitmaps = new Bitmap[TileAssets.badgeIcons.length];

        for (int i = 0; i < TileAssets.badgeIcons.length; ++i)
        {
            this.badgeBitmaps[i] = ImageLoader.loadBitmap(TileAssets.badgeIcons[i]);
        }

        this.namedBitmaps = new HashMap();
        this.badgeCache = new SparseArray();
        this.iconCache = new SparseArray();
 
        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTypeface(Typeface.create("BOLD", Typeface.BOLD));
        this.textPaint.setTextSize(18.0F);

        this.numberLabels = new String[20];

        for (int i = 0; i < 20; ++i)
        {
            this.numberLabels[i] = Integer.toString(i);
        }

        // Widths are measured with textPaint after its typeface and size are set, so this loop
        // must follow those calls.
        this.labelWidths = new int[20];

        for (int i = 0; i < 20; ++i)
        {
            this.labelWidths[i] = (int)this.textPaint.measureText(this.numberLabels[i]);
        }
        
        this.touchHandler = new GestureHandler(this);
        
        this.handler = new Handler();
 
        this.tiles = new Hashtable(501);
        this.retainedTiles = new Hashtable();
        this.nuclearEffects = new SparseArray();

        // Preferences are read through GameActivity.instance, so the activity must exist before
        // this view is built.
        this.settings = GameActivity.instance.getSharedPreferences("setting", Context.MODE_PRIVATE);
        this.armyMarches = new ArrayList();
        this.showGrid = (this.settings.getBoolean(Integer.toString(16), true)?(byte)1 : 0);
        this.showNames = (this.settings.getBoolean(Integer.toString(17), true)?(byte)1 : 0);
        this.showArmies = (this.settings.getBoolean(Integer.toString(18), true)?(byte)1 : 0);
        this.showCities = (this.settings.getBoolean(Integer.toString(19), true)? (byte)1 : 0);
        this.lastViewRows = viewRows;

        GameEventBus.getInstance().register(GameEventType.TIMER_TICK, this);
        
        resetScale();
        
        loadTerrain();
    }

    /**
     * 绘制一个tile
     */
    private void drawTile(Canvas canvas,int row,int col,int x,int y)
    {
        Bitmap bitmap = getMapBitmap(this.terrain[row][col]);

        if (BitmapUtil.isUsable(bitmap))
        {
            // Bitmaps taller than the 108 px diamond are raised by the extra height so their
            // bottom rests on the tile's bottom edge, e.g. a 150 px image is drawn 42 px above y.
            canvas.drawBitmap(bitmap, x, y - (bitmap.getHeight() - 108), null);
        }
    }

    /** 绘制菱形区域对应的Tile */
    private final void drawTileDiagonal(Canvas canvas, Paint paint, int viewX,
                                        int viewY, int span, int row0, int col0,
                                        int length, int rowCount, int colCount)
    {
        // length counts steps along this row; it is capped at span, then turned into a tile count:
        // even n gives 2n + 2 and odd n gives 2n + 1, e.g. 3 gives 7 and 4 gives 10.
        if (length > span)
        {
            length = span;
        }

        if (length % 2 == 0)
        {
            length = (length << 1) + 2;
        }
        else
        {
            length = (length << 1) + 1;
        }

        // Walks the single row row0 from col0 - 1 with col increasing, which runs diagonally
        // across the screen; cells outside the map are skipped, not clamped.
        int col = col0 - 1;

        for (int i = 0; i < length; ++i, ++col)
        {
            if (row0 >= 0 && row0 < rowCount && col >= 0 && col < colCount)
            {
                int worldX = tileToPixelX(row0, col);
                int worldY = tileToPixelY(row0, col);

                int x = worldX - viewX;
                int y = worldY - viewY;

                // Cell key for tiles and nuclearEffects here is mapWidth * row0 + col; a cell
                // without a server tile shows its terrain only.
                int number = mapWidth * row0 + col;
                Tile tile = (Tile)tiles.get(number);

                if (tile == null)
                {
                    drawTile(canvas, row0, col, x, y);
                }
                else
                {
                    // Label anchors: textX is the horizontal center of the 214 px tile and textY
                    // lies 81 px below its top.
                    int textY = y + 108 - 27;
                    int textX = x + 107;

                    switch (tile.type)
                    {
                        case FIELD:
                            drawTile(canvas, row0, col, x, y);

                            FieldTile fieldTile = (FieldTile)tile;

                            // Fields of kind 7 show terrain only, without a level frame.
                            if (fieldTile.kind != 7)
                            {
                                int level;

                                Bitmap bitmap;

                                // ownerType 0 selects level frame 1 and every other owner frame 0;
                                // the level number is drawn the same way in both cases.
                                if (fieldTile.ownerType == 0)
                                {
                                    level = fieldTile.level;
                                    bitmap = fieldBitmaps[1];
                                }
                                else
                                {
                                    level = fieldTile.level;
                                    bitmap = fieldBitmaps[0];
                                }

                                drawBitmapWithNumber(canvas, paint, bitmap,textX, textY, level);
                            }

                            break;
                        case PLAYER:
                            PlayerTile playerTile = (PlayerTile)tile;

                            //绘制地图资源
                            Bitmap playerBitmap = getMapBitmap(playerTile.imageId);

                            if (BitmapUtil.isUsable(playerBitmap))
                            {
                                canvas.drawBitmap(playerBitmap, x, y - (playerBitmap.getHeight() - 108), paint);
                            }

                            //绘制保护罩
                            if (playerTile.shielded || playerTile.truce || playerTile.newbieProtected)
                            {
                                // Shield, truce and newbie protection all draw the same "protect"
                                // overlay, raised like terrain.
                                Bitmap shieldBitmap = getNamedBitmap("protect");
                                canvas.drawBitmap(shieldBitmap, x, y - (shieldBitmap.getHeight() - 108), paint);
                            }

                            //绘制名称标签

                            if (!playerTile.nameHidden)
                            {
                                // Name frame chosen by frameIndex from TileAssets.nameFrames;
                                // useAlias swaps the shown text for the alias.
                                Bitmap nameFrame = getIconBitmap(TileAssets.nameFrames[playerTile.frameIndex]);
                                String name = playerTile.name;

                                if (playerTile.useAlias)
                                {
                                    name = playerTile.alias;
                                }

                                drawNamedLabel(canvas, paint, y, textX, nameFrame, name);
                            }

                            break;

                        case NPC:
                            NpcTile npcTile = (NpcTile)tile;

                            Bitmap npcBitmap = getMapBitmap(npcTile.imageId);

                            if (BitmapUtil.isUsable(npcBitmap))
                            {
                                int iHeight = npcBitmap.getHeight() - 108;

                                canvas.drawBitmap(npcBitmap, x, y - iHeight, paint);
                            }

                            // NPCs show their name and a level label on frame 0 with no owner
                            // check.
                            drawNamedLabel(canvas, paint, y, textX, getIconBitmap(TileAssets.nameFrames[npcTile.frameIndex]), npcTile.name);

                            drawBitmapWithNumber(canvas, paint, this.fieldBitmaps[0], textX, textY, npcTile.level);

                            break;
                        case NUCLEAR:
                            NuclearTile nuclearTile = (NuclearTile)tile;

                            // Tries the named image first with no callback; if that gives null,
                            // the image is loaded by imageId instead.
                            Bitmap nuclearBitmap = ImageLoader.load(nuclearTile.imageName, GameConfig.nuclear, (ImageCallback)null);

                            if (nuclearBitmap == null)
                            {
                                nuclearBitmap = ImageLoader.load(Integer.toString(nuclearTile.imageId), GameConfig.nuclear);
                            }

                            canvas.drawBitmap(nuclearBitmap, x, y - (nuclearBitmap.getHeight() - 108), paint);

                            paint.setColor(Color.WHITE);

                            int countdown = nuclearTile.countdown;

                            // A negative countdown hides both frame and number; ownerType 0 uses
                            // frame 3 and other owners frame 2.
                            if (countdown >= 0)
                            {
                                Bitmap countdownFrame;

                                if (nuclearTile.ownerType == 0)
                                {
                                    countdownFrame = fieldBitmaps[3];
                                }
                                else
                                {
                                    countdownFrame = fieldBitmaps[2];
                                }

                                if (BitmapUtil.isUsable(countdownFrame))
                                {
                                    canvas.drawBitmap(countdownFrame, textX - 6, textY - 31, paint);
                                }

                                // labelWidths only covers 0 to 19, so counts of 20 or more are
                                // centered with the width of "19" while the full number is
                                // printed, then shifted 10 px right.
                                int widthIndex = countdown;

                                if (widthIndex >= 20)
                                {
                                    widthIndex = 19;
                                }

                                int countdownX = textX - (this.labelWidths[widthIndex] >> 1);
                                countdownX += 10;
                                canvas.drawText(Integer.toString(countdown), countdownX, (textY - 8), paint);
                            }

                            // 核弹爆炸效果

                            NuclearEffect nuclearEffect = (NuclearEffect)this.nuclearEffects.get(number);

                            // The effect is repositioned on every frame relative to the tile,
                            // since the view may have moved since the last one.
                            if (nuclearEffect != null)
                            {
                                nuclearEffect.setPosition(textX - 36, y + 5);
                                nuclearEffect.draw(canvas, paint);
                            }

                            break;
                        case CAPITIAL:
                            CapitalTile capitalTile = (CapitalTile)tile;
                            Bitmap capitalBitmap = getMapBitmap(capitalTile.imageId);
                            canvas.drawBitmap(capitalBitmap, x, y - (capitalBitmap.getHeight() - 108), paint);

                            int iconIndex = capitalTile.frameIndex;

                            // frameIndex is clamped into the capital frame array, so out-of-range
                            // values draw the first or the last frame.
                            if (iconIndex > TileAssets.capitalNameFrames.length - 1)
                            {
                                iconIndex = TileAssets.capitalNameFrames.length - 1;
                            }
                            else if (iconIndex < 0)
                            {
                                iconIndex = 0;
                            }

                            drawNamedLabel(canvas, paint, y, textX, getIconBitmap(TileAssets.capitalNameFrames[iconIndex]), capitalTile.name);

                            int badgeId = capitalTile.badgeId;

                            Bitmap badgeBitmap;

                            // On a cache miss the badge is scaled to tmpRect, which at this point
                            // is the name label box from drawNamedLabel: name width + 18 by 31 px.
                            int badgeIndex = badgeCache.indexOfKey(badgeId);

                            if (badgeIndex < 0)
                            {
                                Bitmap badge = ImageLoader.load(Integer.toString(badgeId), GameConfig.badget);
                                badgeBitmap = BitmapDrawer.scale(badge, tmpRect.width(), tmpRect.height());
                                badgeCache.append(badgeId, badgeBitmap);
                            }
                            else
                            {
                                badgeBitmap = (Bitmap)badgeCache.get(badgeId);
                            }

                            // Badge box sits 8 px below the label, starts one label height left of
                            // textX and is two label heights wide, e.g. 62 x 31 for the 31 px
                            // label.
                            int frameX = textX - tmpRect.height();
                            int frameY = 8 + tmpRect.bottom;
                            tmpRect.set(frameX, frameY, tmpRect.height() * 2 + frameX, frameY + tmpRect.height());

                            // Frame bitmap is loaded once, on the first capital drawn.
                            if (badgeFrameBitmap == null)
                            {
                                badgeFrameBitmap =  getIconBitmap(BADGE_FRAME_ID);
                            }

                            BitmapDrawer.drawStretched(canvas, badgeFrameBitmap, tmpRect);

                            frameX+=2;
                            canvas.drawBitmap(badgeBitmap, frameX, frameY, paint);

                            String score = String.valueOf(capitalTile.score);
                            // Score text follows the badge image 4 px to its right, with its
                            // baseline 20 px below the box top.
                            canvas.drawText(score, 0, score.length(), tmpRect.left + badgeBitmap.getWidth() + 4, tmpRect.top + 18 + 2, paint);

                            break;
                    }

                    // 绘制徽章

                    if (tile.badgeCount > 0)
                    {
                        // Badge ids in badges index badgeBitmaps, and every badge row is 62 px
                        // above textY. One badge sits at textX - 6; two sit one badge width to
                        // either side; three add the center one; four start one badge width right
                        // of the tile's left edge and step right. Counts above 4 draw none.
                        ArrayList badgeList = tile.badges;

                        if (tile.badgeCount == 1)
                        {
                            int badgeX = textX - 6;
                            canvas.drawBitmap(this.badgeBitmaps[((Integer)badgeList.get(0)).intValue()], badgeX, textY - 62, paint);
                        }
                        else if (tile.badgeCount == 2)
                        {
                            int badgeX = textX - 6 - this.badgeBitmaps[0].getWidth();
                            canvas.drawBitmap(this.badgeBitmaps[((Integer)badgeList.get(0)).intValue()], badgeX, textY - 62, paint);

                            badgeX = textX - 6 + this.badgeBitmaps[0].getWidth();
                            canvas.drawBitmap(this.badgeBitmaps[((Integer)badgeList.get(1)).intValue()], badgeX, textY - 62, paint);
                        }
                        else if (tile.badgeCount == 3)
                        {
                            int badgeX = textX - 6;
                            canvas.drawBitmap(this.badgeBitmaps[((Integer)badgeList.get(0)).intValue()], badgeX, textY - 62, paint);

                            badgeX = textX -  6 - this.badgeBitmaps[0].getWidth();
                            canvas.drawBitmap(this.badgeBitmaps[((Integer)badgeList.get(1)).intValue()], badgeX, textY - 62, paint);

                            badgeX = textX - 6 + this.badgeBitmaps[0].getWidth();
                            canvas.drawBitmap(this.badgeBitmaps[((Integer)badgeList.get(2)).intValue()], badgeX, textY - 62, paint);
                        }
                        else if (tile.badgeCount == 4)
                        {
                            int badgeX = x + this.badgeBitmaps[0].getWidth();
                            canvas.drawBitmap(this.badgeBitmaps[((Integer)badgeList.get(0)).intValue()], badgeX, textY - 62, paint);

                            badgeX = x + this.badgeBitmaps[0].getWidth() * 2;
                            canvas.drawBitmap(this.badgeBitmaps[((Integer)badgeList.get(1)).intValue()], badgeX, textY - 62, paint);

                            badgeX = x + this.badgeBitmaps[0].getWidth() * 3;
                            canvas.drawBitmap(this.badgeBitmaps[((Integer)badgeList.get(2)).intValue()], badgeX, textY - 62, paint);

                            badgeX = x + this.badgeBitmaps[0].getWidth() * 4;
                            canvas.drawBitmap(this.badgeBitmaps[((Integer)badgeList.get(3)).intValue()], badgeX, textY - 62, paint);
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws name centered on textX over icon stretched to a box 9 px wider on each side, from 22
     * px above to 9 px below the baseline at y + 7, and leaves that box in tmpRect for the caller.
     */
    private void drawNamedLabel(Canvas canvas, Paint paint, int y, int textX, Bitmap icon, String name)
    {
        int nameWidth = (int)paint.measureText(name, 0, name.length());
        int textLeft = textX - (nameWidth >> 1);
        int textY = y + 9 - 2;

        tmpRect.set(textLeft - 9, textY - 18 - 4, nameWidth + textLeft + 9, textY + 9);
        BitmapDrawer.drawStretched(canvas, icon, tmpRect);

        paint.setColor(Color.WHITE);
        canvas.drawText(name, 0, name.length(), textLeft, textY, paint);
    }

    /**
     * Draws the frame at (x - 6, y - 31) and, only for numbers 0 to 19, the number centered 11 px
     * right of x using the precomputed widths; any other number draws the frame alone.
     */
    private void drawBitmapWithNumber(Canvas canvas, Paint paint, Bitmap bitmap, int x, int y, int number)
    {
        if (BitmapUtil.isUsable(bitmap))
        {
            canvas.drawBitmap(bitmap, x - 6, y - 31, paint);
        }

        if (number >= 0 && number < 20)
        {
            paint.setColor(Color.WHITE);
            x = x - (this.labelWidths[number] >> 1) + 11;
            canvas.drawText(this.numberLabels[number], x, y - 9, paint);
        }
    }

    /** 取出一批可视区域坐标，已缓存的保留，缺少的向服务器请求 */
    static void requestVisibleTiles(WorldMapView view)
    {
        // One queued area per call; an empty queue returns without touching retainedTiles.
        Vector coords = (Vector)visibleTileQueue.poll();

        if (coords != null)
        {
            // retainedTiles is rebuilt here as the cached tiles inside the latest visible area.
            // tick keeps only these when the cache is trimmed.
            view.retainedTiles.clear();

            Vector missing = new Vector();
            // Entries come in (col, row) pairs; with last = size - 2 an unpaired trailing entry is
            // skipped and an empty vector does nothing.
            int last = coords.size() - 2;

            for (int i = 0; i <= last; i += 2)
            {
                Integer col = (Integer)coords.get(i);
                Integer row = (Integer)coords.get(i + 1);
                // Key here is col + row * mapHeight, e.g. col 3 and row 2 on a map 100 high give
                // 203.
                Integer key = col.intValue() + row.intValue() * view.mapHeight;

                if (!view.tiles.containsKey(key))
                {
                    missing.add(key);
                }
                else
                {
                    view.retainedTiles.put(key, view.tiles.get(key));
                }
            }

            // Only keys missing from the cache go into packet 15001; when every cell is cached, no
            // request is sent.
            if (missing.size() > 0)
            {
                ((TileRequest)DataCenter.getInstance().getPacket(15001)).setTiles(missing);
                DataCenter.getInstance().request(false, view, new int[]{15001});
            }
        }
    }

    /**
     * Called whenever a tile is stored in tiles; for an enabled nuclear tile with a nonzero
     * effectState it replaces any effect at that key with a new one carrying the tile's state and
     * time, and otherwise it leaves the existing entry as is.
     */
    private void updateNuclearEffect(Integer number, Tile tile)
    {
        if (tile.type == TileType.NUCLEAR)
        {
            NuclearTile nuclearTile = (NuclearTile)tile;

            if (nuclearTile.effectEnabled && nuclearTile.effectState != 0)
            {
                NuclearEffect nuclearEffect = new NuclearEffect();

                if (nuclearTile.effectState == 2)
                {
                    nuclearEffect.setState(2);
                }
                else if (nuclearTile.effectState == 1 && nuclearEffect.getState() != 0)
                {
                    nuclearEffect.setState(1);
                }

                nuclearEffect.setTime(nuclearTile.effectTime);

                this.nuclearEffects.put(number, nuclearEffect);
            }
        }
    }

    /** 利用重心坐标判断点是否在三角形内 */
    private static boolean isInTriangle(int x, int y, int[] triX, int[] triY)
    {
        // The point is inside when both barycentric weights are positive and sum to less than 1,
        // so points on an edge count as outside. Example: triangle (0,0), (107,0), (0,54) and
        // point (10,10) give weights about 0.19 and 0.09, so the point is inside.
        float px = (float)(x - triX[0]);
        float py = (float)(y - triY[0]);
        float ax = (float)(triX[1] - triX[0]);
        float ay = (float)(triY[1] - triY[0]);
        float bx = (float)(triX[2] - triX[0]);
        float by = (float)(triY[2] - triY[0]);
        float dotBB = bx * bx + by * by;
        float dotBA = bx * ax + by * ay;
        float dotBP = bx * px + by * py;
        float dotAA = ax * ax + ay * ay;
        float dotPA = px * ax + py * ay;
        float invDenom = 1.0F / (dotBB * dotAA - dotBA * dotBA);
        float u = (dotAA * dotBP - dotBA * dotPA) * invDenom;
        float v = (dotBB * dotPA - dotBA * dotBP) * invDenom;
        return u > 0.0F && v > 0.0F && v + u < 1.0F;
    }

    /**
     * Icons are cached by id; a null load is stored too, and because get then returns null, the
     * load is tried again on the next call.
     */
    private Bitmap getIconBitmap(int id)
    {
        Bitmap iconBitmap = (Bitmap)this.iconCache.get(id);

        if (iconBitmap == null)
        {
            iconBitmap = ImageLoader.loadBitmap(id);
            this.iconCache.put(id, iconBitmap);
        }

        return iconBitmap;
    }

    /** 请求屏幕中心附近的行军数据 */
    static void requestMarches(WorldMapView view)
    {
        // Screen center is turned into world pixels (center + view - origin) and then into a cell;
        // the column is one less, like the start column used when drawing.
        int col = pixelToCol(ScreenSize.width / 2 + view.viewX - view.originX, ScreenSize.height / 2 + view.viewY - view.originY) - 1;
        int row = pixelToRow(ScreenSize.width / 2 + view.viewX - view.originX, ScreenSize.height / 2 + view.viewY - view.originY);

        ((MarchManager)DataCenter.getInstance().getPacket(15015))
                .setQuery(col, row, view.lastViewRows, view.showGrid, view.showNames, view.showArmies, view.showCities);
        DataCenter.getInstance().request(false, view, new int[]{15015});
    }

    static void requestSelectedTile(WorldMapView view)
    {
        // Only shows the loading indicator and sends 15002; onTap fills the target cell before
        // posting this, and onMessage hides the indicator.
        GameActivity.instance.showLoading();
        DataCenter.getInstance().request(false, view, new int[]{15002});
    }

    /**
     * Clamps col to [0, mapHeight - 1] and row to [0, mapWidth - 1], e.g. col -3 becomes 0, stores
     * them as the view tile and sends both view and focus tiles to the minimap.
     */
    private void clampViewTile(int col, int row)
    {
        if (col < 0)
        {
            col = 0;
        }

        if (col >= mapHeight)
        {
            col = mapHeight - 1;
        }

        if (row < 0)
        {
            row = 0;
        }

        if (row >= mapWidth)
        {
            row = mapWidth - 1;
        }

        tileCol = col;
        this.tileRow = row;

        MainInterface.getInstance().miniMap.update(focusCol, focusRow, tileCol, tileRow, mapWidth,mapHeight);
    }

    /**
     * Same clamping as clampViewTile, but the result is stored as the focus tile.
     */
    private void setFocusTile(int col, int row)
    {
        if (col < 0)
        {
            col = 0;
        }

        if (col >= mapHeight)
        {
            col = mapHeight - 1;
        }

        if (row < 0)
        {
            row = 0;
        }

        if (row >= mapWidth)
        {
            row = mapWidth - 1;
        }

        focusCol = col;
        this.focusRow = row;

        MainInterface.getInstance().miniMap.update(focusCol, focusRow, tileCol, tileRow, mapWidth,mapHeight);
    }

    /**
     * Arguments are passed on in the order tileToPixelX/Y take them.
     */
    private void updateSelectedPixel(int row, int col)
    {
        this.selectedPixelX = tileToPixelX(row, col);
        this.selectedPixelY = tileToPixelY(row, col);
    }

    /**
     * Inverse of tileToPixelX/Y for their first argument: each coordinate is divided by half a
     * tile with truncation toward zero, then the two are averaged. Example: (321, 378) gives -3
     * and 7, and (-3 + 7) / 2 = 2, the first argument of tileToPixelX(2, 5).
     */
    static int pixelToRow(int pixelX, int pixelY)
    {
        float dx = (float)(-(pixelX / 107));
        float dy = (float)(pixelY / 54);
        return (int)((dx + dy) * 0.5F);
    }

    /**
     * Same as pixelToRow without the sign flip; (321, 378) gives (3 + 7) / 2 = 5, the second
     * argument of tileToPixelX(2, 5).
     */
    static int pixelToCol(int pixelX, int pixelY)
    {
        float dx = (float)(pixelX / 107);
        float dy = (float)(pixelY / 54);
        return (int)((dx + dy) * 0.5F);
    }

    /**
     * Reads two shorts as sizes and then width * height bytes, from map/world.bin when mapMode is
     * 1 and from map/map.bin otherwise. An IOException is swallowed: the sizes and array built
     * before it are kept and ready is still set. The origin is reset to the centered home
     * position.
     */
    private void loadTerrain()
    {
        AssetReader reader = AssetReader.get(GameActivity.instance);

        String path = AccountData.mapMode == 1 ? "map/world.bin" : "map/map.bin";

        DataInputStream stream = reader.open(path);

        short height = 0;
        short width = 0;
        byte[][] terrain = null;

        try
        {
            width = stream.readShort();
            height = stream.readShort();

            terrain = new byte[width][height];

            for (int i = 0; i < width; ++i)
            {
                for (int j = 0; j < height; ++j)
                {
                    terrain[i][j] = stream.readByte();
                }
            }
        }
        catch (IOException ignored)
        {

        }
        finally
        {
            if (stream != null)
            {
                try
                {
                    stream.close();
                }
                catch (IOException ignored)
                {

                }
            }

            if (reader != null)
            {
                reader.close();
            }
        }

        this.mapWidth = width;
        this.mapHeight = height;
        this.terrain = terrain;

        // Subtraction binds tighter than the shift, so this is (width - 214) / 2.
        this.homeX = ScreenSize.width - 214 >> 1;
        this.homeY = ScreenSize.height - 108 >> 1;
        this.originX = this.homeX;
        this.originY = this.homeY;

        // ready is set only after terrain and sizes are assigned. draw skips tile drawing until
        // then.
        this.ready = true;
    }

    /**
     * World x of the left edge of a tile's 214 px box: (second - first) * 107, e.g. (2, 5) gives
     * 321. Despite the parameter names, callers pass the row first.
     */
    private static int tileToPixelX(int col,int row)
    {
        int x = row - col;
        return x * 214 >> 1;
    }

    /**
     * Syncs the view to the scroll, then walks rows + 2 by cols + 2 steps from the same start cell
     * draw uses, adding two neighboring cells per step as (col, row) pairs and dropping cells off
     * the map. Each outer step moves both start indexes by one. E.g. 7 view rows and 2 view
     * columns give 9 x 4 steps and up to 72 cells.
     */
    private Vector collectVisibleTiles()
    {
        int rows = 2 + this.viewRows;
        int cols = 2 + this.viewCols;

        this.viewX = this.scrollX;
        this.viewY = this.scrollY;

        int x = this.viewX - this.originX;
        int y = this.viewY - this.originY;

        int row = pixelToRow(x, y) + 1;
        int col = pixelToCol(x, y) - 1;

        Vector coords = new Vector();

        for (int i = 0; i < rows; ++i)
        {
            int offsetC = col;

            for (int j = 0; j < cols; ++j)
            {

                int r0 = row - j;
                int c0 = offsetC + j;

                if (r0 >= 0 && r0 < this.mapWidth && c0 >= 0 && c0 < this.mapHeight)
                {
                    coords.add(Integer.valueOf(c0));
                    coords.add(Integer.valueOf(r0));
                }

                c0 = c0 + 1;

                if (r0 >= 0 && r0 < this.mapWidth && c0 >= 0 && c0 < this.mapHeight)
                {
                    coords.add(Integer.valueOf(c0));
                    coords.add(Integer.valueOf(r0));
                }
            }

            ++col;
            ++row;
        }

        return coords;
    }

    /**
     * World y of the top of a tile's box: (first + second) * 54, e.g. (2, 5) gives 378.
     */
    private static int tileToPixelY(int col,int row)
    {
        int sum = col + row;
        return sum * 108 >> 1;
    }

    /**
     * Starts from home and shifts the origin by one tile only when the view tile is within 6 of
     * two edges at once; the checks are tried in order, so a view near both starts, e.g. tileRow 3
     * and tileCol 2, moves the origin up 108 px.
     */
    private void clampScroll()
    {
        this.originX = this.homeX;
        this.originY = this.homeY;

        boolean rowNearStart = this.tileRow < 6;
        boolean colNearStart = this.tileCol < 6;
        boolean rowNearEnd = this.tileRow + 6 > this.mapWidth;
        boolean colNearEnd = this.tileCol + 6 > this.mapHeight;

        if (rowNearStart && colNearStart)
        {
            this.originY -= 108;
        }
        else if (rowNearEnd && colNearEnd)
        {
            this.originY += 108;
        }
        else if (colNearStart && rowNearEnd)
        {
            this.originX -= 214;
        }
        else if (rowNearStart && colNearEnd)
        {
            this.originX += 214;
        }
    }

    /**
     * Posting defers the loading indicator and the 15002 request to the handler instead of running
     * them inside onTap.
     */
    private void postSelectedTileRequest()
    {
        this.handler.post(this.selectedTileTask);
    }

    /**
     * Restores zoom 1 about the screen center: both matrices become plain scaling by 1, so any
     * pinch zoom held in touchMatrix is dropped, and the scale offset becomes 0.
     */
    private void resetScale()
    {
        this.minScale = 1.0f;
        this.scale = this.minScale < 1.0f ? 1.0f : this.minScale;
        this.centerX = ScreenSize.width / 2;
        this.centerY = ScreenSize.height / 2;

        this.baseMatrix.setScale(this.scale, this.scale);
        this.touchMatrix.set(this.baseMatrix);
        this.tmpMatrix.set(this.baseMatrix);

        updateScaleOffset();
    }
    
    /**
     * canvas.scale about (cx, cy) maps p to scale * p + (1 - scale) * c; this keeps the second
     * term, e.g. scale 1.5 with centerX 240 gives -120.
     */
    private void updateScaleOffset()
    {
        this.scaleOffsetX = Math.round((1.0F - this.scale) * this.centerX);
        this.scaleOffsetY = Math.round((1.0F - this.scale) * this.centerY);
    }

    /**
     * Returns null for ids of 66 or more; loaded bitmaps are kept, but a failed load is not
     * stored, so it is tried again on each call.
     */
    public final Bitmap getMapBitmap(int index)
    {
        Bitmap mapBitmap = null;

        if (index < 66)
        {
            mapBitmap = this.mapBitmaps[index];

            if (mapBitmap == null)
            {
                mapBitmap = ImageLoader.load(Integer.toString(index), GameConfig.map);

                if (mapBitmap != null)
                {
                    this.mapBitmaps[index] = mapBitmap;
                }
            }
        }

        return mapBitmap;
    }

    /**
     * A cache miss loads from cityicon with a callback and, if that gives nothing, returns image
     * "1" from the same folder; this method never writes namedBitmaps.
     */
    public final Bitmap getNamedBitmap(String name)
    {
        Bitmap bitmap = (Bitmap)this.namedBitmaps.get(name);

        if (bitmap == null)
        {
            bitmap = ImageLoader.load(name, GameConfig.cityicon, new NamedBitmapCallback(this, name));

            if (bitmap == null)
            {
                bitmap = ImageLoader.load("1", GameConfig.cityicon);
            }
        }

        return bitmap;
    }

    @Override
    public final void onLayout()
    {
    }

    /**
     * Centers on the player's stored view cell from packet 2001, when one exists, as both view and
     * focus tile, then starts drawing at zoom 1; without a stored state the previous position is
     * kept.
     */
    @Override
    public final void onResume()
    {
    	WorldCityPacket viewCenter = (WorldCityPacket)DataCenter.getInstance().getPacket(2001);
        ViewState viewState = viewCenter.getState(AccountData.playerId);

        if (viewState != null)
        {
            focusTile(viewState.col, viewState.row);
            this.setFocusTile(viewState.col, viewState.row);
        }

        this.running = true;
        this.resetScale();
    }

    /**
     * 设置地图标识
     * */
    public final void setOptions(byte showGridValue, byte showNamesValue, byte showArmiesValue, byte showCitiesValue)
    {
        this.showGrid = showGridValue;
        this.showNames = showNamesValue;
        this.showArmies = showArmiesValue;
        this.showCities = showCitiesValue;

        // Refreshing at once makes the next march query carry the new flags instead of waiting for
        // the 30-tick cycle.
        this.refreshMarches();
    }

    /**
     * 设置视口位置
     */
    public final void setScrollPosition(float x,float y)
    {
        // The point is moved back by half a tile, 107 and 54 px, before it is stored as the
        // scroll; clampScroll then recomputes the origin from the current view tile.
        this.scrollX = Math.round(x) - 107;
        this.scrollY = Math.round(y) - 54;

        this.clampScroll();
    }
	
    @Override
	public final void onTap(int x, int y)
	{
        // Works in scaled world units instead of dividing the tap by the scale: the view offset is
        // scaled and the scale offset removed, so mapX and mapY are world coordinates times scale,
        // compared below against tile sizes scaled the same way.
        int mapX = Math.round((this.viewX - this.originX) * this.scale + x);
        int mapY = Math.round((this.viewY - this.originY) * this.scale + y);

        mapX -= this.scaleOffsetX;
        mapY -= this.scaleOffsetY;

        int tileWidth = Math.round(214.0f * scale);
        int tileHeight = Math.round(108.0f * scale);

        int[] cell = {0,0};

        // A rectangle grid of the scaled tile size comes first; division truncates toward zero, so
        // negative coordinates are moved one cell down.
        int col = mapX / tileWidth;
        int row = mapY / tileHeight;

        if (mapX < 0)
        {
            col = col - 1;
        }

        if (mapY < 0)
        {
            row = row - 1;
        }

        // Rectangle (col, row) becomes diamond cell (col + row, row - col); the corner tests below
        // move it to a neighbor when the tap falls in one of the rectangle's four corner
        // triangles.
        cell[0] = col + row;
        cell[1] = -col + row;

        //在菱形区域内增加判定
        mapX = mapX % tileWidth;

        if (mapX < 0)
        {
            mapX += tileWidth;
        }

        mapY = mapY % tileHeight;

        if (mapY < 0)
        {
            mapY += tileHeight;
        }

        // 左上角
        int[] topLeftX = {0, (tileWidth >> 1), 0};
        int[] topLeftY = {0, 0, (tileHeight >> 1)};

        // Example at scale 1: remainder (20, 100) in rectangle (0, 0) misses the first three
        // triangles and falls in the lower-left one, so cell (0, 0) becomes (0, 1).
        if (isInTriangle(mapX, mapY, topLeftX, topLeftY))
        {
            cell[0] = cell[0] - 1;
        }
        else
        {
            // 右上角
            int [] topRightX = {(tileWidth >> 1), tileWidth, tileWidth};
            int [] topRightY = {0, 0, (tileHeight >> 1)};

            if (isInTriangle(mapX, mapY, topRightX, topRightY))
            {
                cell[1] = cell[1] - 1;
            }
            else
            {
                // 右下角
                int[] bottomRightX = {tileWidth, tileWidth, tileWidth >> 1};
                int[] bottomRightY = {(tileHeight >> 1), tileHeight, tileHeight};

                if (isInTriangle(mapX, mapY, bottomRightX, bottomRightY))
                {
                    cell[0] = cell[0] + 1;
                }
                else
                {
                    // 左下角
                    int [] bottomLeftX = {0, (tileWidth >> 1), 0};
                    int [] bottomLeftY = { (tileHeight >> 1), tileHeight, tileHeight };

                    if (isInTriangle(mapX, mapY, bottomLeftX, bottomLeftY))
                    {
                        cell[1] = cell[1] + 1;
                    }
                }
            }
        }

        //判断点击坐标是否为行军列表中的单位，若是则打开详情
        if (!this.armyMoveUpdated)
        {
            // Marches are hit-tested only when no rebuild is pending; a hit opens that march's
            // detail, and the tap then selects no tile.
            for (int i = 0; i < this.armyMarches.size(); ++i)
            {
                MarchLine marchLine = (MarchLine)this.armyMarches.get(i);

                if (!marchLine.marker.isExpired() && marchLine.sprite.hitTest(x - this.scaleOffsetX, y - this.scaleOffsetY, this.originX - this.viewX, this.originY - this.viewY, this.scale))
                {
                    marchLine.sprite.openDetail();
                    return;
                }
            }
        }

        // cell[0] is checked against mapWidth and cell[1] against mapHeight, and the key is
        // mapWidth * cell[1] + cell[0]; taps on cells that are not cached do nothing.
        if (cell[0] >= 0 && cell[0] < this.mapWidth && cell[1] >= 0 && cell[1] < this.mapHeight)
        {
            int number = this.mapWidth * cell[1] + cell[0];
            Tile tile = (Tile)this.tiles.get(number);

            if (tile != null)
            {
                TileType type = tile.type;

                this.selectedCell[0] = cell[0];
                this.selectedCell[1] = cell[1];

                switch (type)
                {
                    case FIELD:
                    case PLAYER:
                    case NPC:
                        // Field, player and NPC taps move the marker, store the target in packet
                        // 15002 and post the request; onMessage continues the reply chain.
                        this.updateSelectedPixel(cell[1], cell[0]);

                        MoveData moveData = (MoveData)DataCenter.getInstance().getPacket(15002);
                        moveData.setTarget(cell[0], cell[1]);
                        this.postSelectedTileRequest();

                        break;

                    case NUCLEAR:
                        // With an effect present, state 2 sends 25003 using the cell key as troop
                        // id, state 1 selects the cell like a field, and any other state does
                        // nothing; only without an effect does the code reach the plain selection
                        // below.
                        NuclearEffect nuclearEffect = (NuclearEffect)this.nuclearEffects.get(number);

                        if (nuclearEffect != null)
                        {
                            this.selectedTile = tile;
                            int effectState = nuclearEffect.getState();

                            if (effectState == 2)
                            {
                                GameActivity.instance.showLoading();
                                WithdrawMessage strikeData = (WithdrawMessage)DataCenter.getInstance().getPacket(25003);
                                strikeData.setTroopId(number);
                                DataCenter.getInstance().request(false, this, new int[]{25003});
                            }
                            else if (effectState == 1)
                            {
                                this.updateSelectedPixel(cell[1], cell[0]);

                                MoveData effectMoveData = (MoveData)DataCenter.getInstance().getPacket(15002);
                                effectMoveData.setTarget(cell[0], cell[1]);
                                this.postSelectedTileRequest();
                            }

                            break;
                        }

                        this.updateSelectedPixel(cell[1], cell[0]);

                        MoveData nuclearMoveData = (MoveData)DataCenter.getInstance().getPacket(15002);
                        nuclearMoveData.setTarget(cell[0], cell[1]);
                        this.postSelectedTileRequest();

                        break;
                    case CAPITIAL:
                        // Capitals open a CapitalMenu locally and send no request.
                        this.updateSelectedPixel(cell[1], cell[0]);

                        CapitalMenu capitalMenu = new CapitalMenu();
                        capitalMenu.show((CapitalTile)tile);

                        break;
                    default:
                        break;
                }
            }
        }
	}
	
    /**
     * Draws only while running; the start and end times bracket the whole pass for
     * getFrameDuration.
     */
    @Override
	public final void draw(Canvas canvas, Paint paint)
	{
        if (this.running)
        {
            this.frameStartTime = System.currentTimeMillis();            
            
            // The combined matrix gives the pinch scale; values below minScale or above 1.5 are
            // clamped, and scaleOffset is recomputed only when the scale changed.
            this.tmpMatrix.set(this.baseMatrix);
            this.tmpMatrix.postConcat(this.touchMatrix);
            this.tmpMatrix.getValues(this.currentValues);

            float matrixScale = this.currentValues[0];

            if (this.scale != matrixScale)
            {
                if (matrixScale < this.minScale)
                {
                    matrixScale = this.minScale;
                }
                else if (matrixScale > 1.5F)
                {
                    matrixScale = 1.5F;
                }

                this.scale = matrixScale;
                this.updateScaleOffset();
            }

            // Scaling the canvas about the screen center lets every later call draw in unscaled
            // view pixels; onTap reverses the same mapping.
            canvas.scale(this.scale, this.scale, this.centerX, this.centerY);
            canvas.drawColor(BACKGROUND_COLOR);

            /* 绘制地图单元(Tile) */
            if (this.ready)
            {
                this.viewX = this.scrollX;
                this.viewY = this.scrollY;

                // The view tile comes from the raw scroll pixel without the origin and updates the
                // minimap on every frame.
                int row = pixelToRow(this.viewX, this.viewY);
                int col = pixelToCol(this.viewX, this.viewY);

                clampViewTile(col, row);

                int x = this.viewX - this.originX;
                int y = this.viewY - this.originY;

                // Start cell of the visible area, one row later and one column earlier than the
                // cell under the origin-adjusted corner; collectVisibleTiles uses the same start.
                row = pixelToRow(x, y) + 1;
                col = pixelToCol(x, y) - 1;

                int rowCount = this.mapWidth;
                int colCount = this.mapHeight;

                int endRow = this.viewRows + 3;
                int endCol = this.viewCols + 3;

                // Rows are drawn from row - endCol up to row + endRow - 1, one row per call with
                // columns left to right, so later rows paint over the raised bitmaps of earlier
                // ones; the length grows up to the starting row and shrinks after it.
                for (int b = endCol; b >= 0; --b)
                {
                    drawTileDiagonal(canvas, textPaint, x, y, endCol, row - b, col + b, endCol - b, rowCount, colCount);
                }

                for (int b = 1; b < endRow; ++b)
                {
                    drawTileDiagonal(canvas, textPaint, x, y, endCol,  row + b, col + b, endRow - b, rowCount, colCount);
                }

                // The marker bitmap is loaded on the first ready frame.
                if (this.animBitmap == null)
                {
                    this.animBitmap = ImageLoader.load("ani_mf", GameConfig.map);
                }

                // One ANIM_OFFSETS step per frame, wrapping to 0 after the last entry.
                int animOffset = ANIM_OFFSETS[this.animFrame];
                ++this.animFrame;

                if (this.animFrame >= ANIM_OFFSETS.length)
                {
                    this.animFrame = 0;
                }

                // The marker is placed 15 px left of the selected tile's horizontal center and 16
                // px above its top, plus the bob offset.
                x = selectedPixelX + this.originX + 107 - 15;
                y = animOffset + (selectedPixelY + this.originY - 16);

                canvas.drawBitmap(this.animBitmap, x - this.viewX, y - this.viewY, textPaint);

                /* 若标志位被通知为更新状态，重新读取行军数据 */
                if (this.armyMoveUpdated)
                {
                    MarchManager marchManager = (MarchManager)DataCenter.getInstance().getPacket(15015);

                    if (marchManager.marches.size() >= 0)
                    {
                        // The list is rebuilt in full from the packet, replacing all earlier
                        // lines.
                        this.armyMarches.clear();

                        for (int i = 0; i < marchManager.marches.size(); ++i)
                        {
                            int startX = tileToPixelX(marchManager.marches.get(i).fromY, marchManager.marches.get(i).fromX);
                            int startY = tileToPixelY(marchManager.marches.get(i).fromY, marchManager.marches.get(i).fromX);
                            int endX = tileToPixelX(marchManager.marches.get(i).toY, marchManager.marches.get(i).toX);
                            int endY = tileToPixelY(marchManager.marches.get(i).toY, marchManager.marches.get(i).toX);

                            // Endpoints are tile centers (+107, +54) in unscaled view coordinates
                            // for the current view; the view offset at build time is also passed
                            // to MarchLine.
                            float lineStartScrollX = (float)(startX + this.originX - this.viewX + 107);
                            float lineStartScrollY = (float)(this.originY + startY - this.viewY + 54);
                            float lineEndScrollX = (float)(this.originX + endX - this.viewX + 107);
                            float lineEndScrollY = (float)(endY + this.originY - this.viewY + 54);

                            this.armyMarches.add(new MarchLine(marchManager.marches.get(i), lineStartScrollX, lineStartScrollY, lineEndScrollX, lineEndScrollY, this.originX - this.viewX, this.originY - this.viewY));
                            // Every registered confirm panel receives each march through
                            // updateOrder.
                            Iterator iterator = panelListeners.keySet().iterator();

                            while (iterator.hasNext())
                            {
                                ActionConfirmView actionConfirmView = (ActionConfirmView)panelListeners.get(iterator.next());
                                actionConfirmView.updateOrder(marchManager.marches.get(i));
                            }
                        }
                    }

                    /* 重置标志位 */
                    this.dragging = false;
                    // Clearing the flag lets onTap hit-test marches and update tick markers again;
                    // dragging is cleared here as well.
                    this.armyMoveUpdated = false;
                }

                // Expired markers are skipped but stay in the list until update removes them.
                int count = this.armyMarches.size();

                for (int i = 0; i < count; ++i)
                {
                    MarchLine marchLine = (MarchLine)this.armyMarches.get(i);

                    int offsetX = this.originX - this.viewX;
                    int offsetY = this.originY - this.viewY;

                    if (!marchLine.marker.isExpired())
                    {
                        marchLine.draw(canvas, textPaint, offsetX, offsetY);
                        marchLine.sprite.draw(canvas, textPaint, offsetX, offsetY);
                        marchLine.marker.draw(canvas, offsetX, offsetY);
                    }
                }
            }

            this.frameEndTime = System.currentTimeMillis();
        }
	}

    @Override
    public final void onMessage(NetMessage netMessage)
    {
        // Selection replies are chained: a successful 15002 sends 15011, and a successful 15011
        // opens the tile info panel. A refusal of either ends the chain and hides the loading.
        if (netMessage.type == 15002)
        {
            if (netMessage.result == 1)
            {
                GotoData gotoData = (GotoData)DataCenter.getInstance().getPacket(15011);

                gotoData.setTarget(this.selectedCell[0], this.selectedCell[1]);
                DataCenter.getInstance().request(false, this, new int[]{15011});
            }
            else
            {
                GameActivity.instance.hideLoading();
            }
        }
        else if (netMessage.type == 25003)
        {
            if (netMessage.result == 1)
            {
                GameActivity.instance.hideLoading();

                WithdrawMessage strikeData = (WithdrawMessage)DataCenter.getInstance().getPacket(25003);
                MainInterface.getInstance().tipView.show(strikeData.message);

                if (this.selectedTile != null)
                {
                    // The effect key is built from the selected tile's own y and x as y * mapWidth
                    // + x; the effect is set to state 0, and refreshTile asks for the tile again
                    // only when it is cached.
                    int key = this.selectedTile.y * this.mapWidth + this.selectedTile.x;
                    NuclearEffect nuclearEffect = (NuclearEffect)this.nuclearEffects.get(key);

                    if (nuclearEffect != null)
                    {
                        nuclearEffect.setState(0);
                    }

                    refreshTile(this.selectedTile.x, this.selectedTile.y);
                }
            }
            else
            {
                GameActivity.instance.hideLoading();

                MainInterface.getInstance().tipView.show(netMessage.message);
            }
        }
        else if (netMessage.type == 15015)
        {
            // Only a flag is set here; draw rebuilds the march list from packet 15015 on its next
            // pass.
            if (netMessage.result == 1)
            {
                /* 处理部队行军数据 */
                this.armyMoveUpdated = true;
            }
        }
        else if (netMessage.type == 15011)
        {
            if (netMessage.result == 1)
            {
                new TileInfoPanel(GameActivity.instance, null).showPanel();
            }
            // The loading indicator is hidden whether or not the 15011 reply succeeded.
            GameActivity.instance.hideLoading();
        }
    }

    /**
     * Records a move as dragging and each lift as a pending tap with its time, then hands the
     * event to the gesture handler and returns its result.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent)
    {
        int action = motionEvent.getAction();

        if (action == MotionEvent.ACTION_MOVE)
        {
            this.dragging = true;
        }

        if (action == MotionEvent.ACTION_UP)
        {
            this.tapPending = true;
            this.lastTouchUpTime = System.currentTimeMillis();
        }

        return this.touchHandler.onTouchEvent(motionEvent);
    }

    /**
     * Applies the gesture factor to the current scale, clamps it to [minScale, 1.5] and
     * post-scales touchMatrix about the center by target / scale, e.g. scale 1.2 with factor 1.5
     * clamps 1.8 to 1.5 and scales by 1.25; draw reads the new scale from the matrices.
     */
    @Override
    public final boolean onScale(ScaleGestureDetector scaleGesture)
    {
        float targetScale = this.scale * scaleGesture.getScaleFactor();

        if (targetScale < this.minScale)
        {
            targetScale = this.minScale;
        }

        if (targetScale > 1.5F)
        {
            targetScale = 1.5F;
        }

        this.touchMatrix.getValues(this.scaleValues);

        if (!(targetScale == this.scaleValues[0]))
        {
            float factor = targetScale / this.scale;
            this.touchMatrix.postScale(factor, factor, this.centerX, this.centerY);
        }

        return false;
    }
	
    /**
     * Stops drawing, hides the minimap, releases level frames 1 to 3 and the name-frame icons,
     * empties the tile cache and releases every nuclear effect; the static queues are left as they
     * are.
     */
    @Override
    public final void onPause()
    {
        this.running = false;
        MainInterface.getInstance().miniMap.setVisibility(View.GONE);

        ImageLoader.release(TileAssets.levelFrames[1]);
        ImageLoader.release(TileAssets.levelFrames[2]);
        ImageLoader.release(TileAssets.levelFrames[3]);

        for (int i = 0; i < TileAssets.nameFrames.length; ++i)
        {
            this.iconCache.remove(TileAssets.nameFrames[i]);
        }

        this.tiles.clear();
        this.retainedTiles.clear();

        int count = this.nuclearEffects.size();

        for (int i = 0; i < count; ++i)
        {
            ((NuclearEffect)this.nuclearEffects.valueAt(i)).release();
        }

        this.nuclearEffects.clear();
        this.tapPending = false;

        this.armyMarches.clear();

        this.armyMoveUpdated = false;
    }

    /**
     * A drag is accepted only if the new top-left scroll pixel still maps to a cell inside the
     * map; otherwise the whole step is dropped on both axes, so the view stops at the edge.
     */
    @Override
	public final void onDrag(int dx, int dy)
	{
        int nextScrollX = this.scrollX - dx;
        int nextScrollY = this.scrollY - dy;

        int row = pixelToRow(nextScrollX, nextScrollY);
        int col = pixelToCol(nextScrollX, nextScrollY);

        if (row >= 0 && row < this.mapWidth && col >= 0 && col < this.mapHeight)
        {
            this.scrollX -= dx;
            this.scrollY -= dy;
        }
	}

    @Override
    public final void onFling(int dx, int dy)
    {

    }
	
    @Override
    public final void release()
    {

    }

    @Override
    public final int getPriority()
    {
        return 2;
    }
    
    /**
     * Moves the scroll to the clamped tile and the marker onto it, recomputes the origin, queues
     * the new visible area and refreshes marches; tileToPixelX receives tileRow first.
     */
    public final void focusTile(int col, int row)
    {
        clampViewTile(col, row);

        this.scrollX = tileToPixelX(this.tileRow, this.tileCol);
        this.scrollY = tileToPixelY(this.tileRow, this.tileCol);

        updateSelectedPixel(this.tileRow, this.tileCol);

        clampScroll();

        // Queues the new visible area. tick posts the VisibleTilesTask that sends the request.
        visibleTileQueue.add(collectVisibleTiles());

        this.refreshMarches();
    }
    
    /**
     * Terrain bitmap at terrain[x][y]; x must be below mapWidth and y below mapHeight.
     */
    public final Bitmap getTileBitmapAt(int x, int y)
    {
        return getMapBitmap(this.terrain[x][y]);
    }
    
    /**
     * Advances every nuclear effect one step; drawTileDiagonal draws them.
     */
    public final void updateEffects()
    {
        int count = this.nuclearEffects.size();

        for (int i = 0; i < count; ++i)
        {
            ((NuclearEffect)this.nuclearEffects.valueAt(i)).update();
        }
    }
    
    @Override
    public final void tick()
    {
        if (this.tapPending)
        {
            long now = System.currentTimeMillis();

            // 抬起触屏超过700毫秒后请求可视区域
            if (now - this.lastTouchUpTime > 700L)
            {
                visibleTileQueue.add(collectVisibleTiles());

                this.refreshMarches();
                this.tapPending = false;
            }

            // The minimap is updated on every tick while a tap is pending, including the ticks
            // that are still waiting.
            MainInterface.getInstance().miniMap.update(focusCol, focusRow, tileCol, tileRow, mapWidth,mapHeight);
        }

        if (visibleTileQueue.size() > 0)
        {
            // Posted on every tick while areas are queued, so several queued areas are drained
            // over successive ticks.
            this.handler.post(this.visibleTilesTask);
        }

        if (tileBatchQueue.size() > 0)
        {
            // At most one batch per tick.
            Tile[] batch = (Tile[])WorldMapView.tileBatchQueue.poll();

            //将新增tile批量运送至内存
            if (batch != null)
            {
                int count = batch.length;
                int tilesSize = this.tiles.size();

                // Trim example: 480 cached tiles plus a 25-tile batch reach 505, so the cache
                // restarts from retainedTiles and their nuclear effects are rebuilt before the
                // batch is added.
                if (tilesSize + count >= 500)
                {
                    this.tiles.clear();
                    this.nuclearEffects.clear();
                    this.tiles.putAll(this.retainedTiles);

                    Enumeration localEnumeration = this.retainedTiles.keys();

                    while (localEnumeration.hasMoreElements())
                    {
                        Integer key = (Integer)localEnumeration.nextElement();
                        this.updateNuclearEffect(key, (Tile)this.retainedTiles.get(key));
                    }
                }

                for (int i = 0; i < count; ++i)
                {
                    Tile tile = batch[i];
                    // Key is y * mapHeight + x, and the nuclear effect for that key is rebuilt
                    // from the new tile.
                    int number = tile.y * this.mapHeight + tile.x;
                    this.tiles.put(number, tile);
                    this.updateNuclearEffect(Integer.valueOf(number), tile);
                }
            }
        }

        int count = this.armyMarches.size();

        for (int i = 0; i < count; ++i)
        {
            MarchLine marchLine = (MarchLine)this.armyMarches.get(i);

            int x = this.originX - this.viewX;
            int y = this.originY - this.viewY;

            // Live markers advance their sprite on every tick; marker positions follow the view
            // only while running.
            if (!marchLine.marker.isExpired())
            {
                marchLine.sprite.advance();

                SoldierLineLabel soldierLineLabel = marchLine.marker;

                if (this.running)
                {
                    soldierLineLabel.updatePosition(x, y);
                }
            }
        }
    }

    /**
     * Asks again for one tile through 15001, only when the cell lies inside the map and is already
     * cached under mapHeight * row + col.
     */
    public final void refreshTile(int col, int row)
    {
        if (row >= 0 && row < this.mapWidth && col >= 0 && col < this.mapHeight)
        {
            Vector keys = new Vector();

            int key = this.mapHeight * row + col;

            if (this.tiles.containsKey(key))
            {
                keys.add(Integer.valueOf(key));
            }

            if (keys.size() > 0)
            {
                ((TileRequest)DataCenter.getInstance().getPacket(15001)).setTiles(keys);
                DataCenter.getInstance().request(false, this, new int[]{15001});
            }
        }
    }

    /**
     * Drops the tile at (col, row) and the focused tile from the cache, so the next visible-area
     * request fetches them again, then stores (col, row) as the player's view state in packet
     * 2001.
     */
    public final void removeTile(int col, int row)
    {
        if (row >= 0 && row < mapWidth && col >= 0 && col < mapHeight)
        {
            int key = mapHeight * row + col;

            if (tiles.containsKey(key))
            {
                tiles.remove(Integer.valueOf(key));
            }

            key = focusRow * mapHeight + focusCol;

            if (tiles.containsKey(key))
            {
                tiles.remove(Integer.valueOf(key));
            }

            WorldCityPacket viewCenter = (WorldCityPacket)DataCenter.getInstance().getPacket(2001);
            ViewState viewState = viewCenter.getState(AccountData.playerId);
            viewState.col = col;
            viewState.row = row;
        }
    }


    public final void reload()
    {
        // Clearing ready first keeps draw from drawing the map while the terrain is being
        // replaced.
        this.ready = false;
        this.loadTerrain();
    }

    /** 选择格子，并请求刷新该格子与上一个选中的格子 */
    public final void selectTile(int row, int col)
    {
        // The first parameter is bounded by mapHeight and the second by mapWidth; the key is
        // mapHeight * col + row.
        if (col >= 0 && col < this.mapWidth && row >= 0 && row < this.mapHeight)
        {
            Vector keys = new Vector();
            int key = this.mapHeight * col + row;

            /* 当前选中的tile */
            if (tiles.containsKey(key))
            {
                keys.add(Integer.valueOf(key));
            }

            /* 上一个选中的tile */
            key = focusRow * mapHeight + focusCol;

            if (tiles.containsKey(key))
            {
                keys.add(Integer.valueOf(key));
            }

            if (keys.size() > 0)
            {
                ((TileRequest)DataCenter.getInstance().getPacket(15001)).setTiles(keys);
                DataCenter.getInstance().request(false, this, new int[]{15001});
            }

            WorldCityPacket viewCenter = (WorldCityPacket)DataCenter.getInstance().getPacket(2001);
            ViewState viewState = viewCenter.getState(AccountData.playerId);
            viewState.col = row;
            viewState.row = col;

            // Runs after the old focus key above was taken, so that key still names the previous
            // focus; view and focus tile then both move to the new cell.
            this.setFocusTile(row, col);
            this.clampViewTile(row, col);
        }
    }

    /**
     * Terrain under the last target stored in packet 15002, read as terrain[y][x].
     */
    public final Bitmap getSelectedBitmap()
    {
        MoveData moveData = (MoveData)DataCenter.getInstance().getPacket(15002);
        Tile tilePos = moveData.target;

        return getTileBitmapAt(tilePos.y, tilePos.x);
    }

    /**
     * Resets the periodic counter so the next automatic march refresh is a full 30 ticks away.
     */
    public final void refreshMarches()
    {
        this.tickCounter = 0;
        this.handler.post(this.marchesTask);
    }
    
    /**
     * Zero before the first draw, since both times start at 0.
     */
    public final long getFrameDuration()
    {
        return this.frameEndTime - this.frameStartTime;
    }
    
    /**
     * True from the first move event until draw's next march rebuild clears it.
     */
    public final boolean isDragging()
    {
        return this.dragging;
    }    

    /** 正在双指缩放 */
    public final boolean isScaling()
    {
        return this.touchHandler.isScaling();
    }

    @Override
    public final void update(Observable observable, Object data)
    {
        //更新行军图标的内容
        if (!this.armyMoveUpdated)
        {
            // Marker ticks and removals are skipped while a rebuild is pending, since draw
            // replaces the whole list on its next pass.
            for (int i = 0; i < this.armyMarches.size(); ++i)
            {
                ((MarchLine)this.armyMarches.get(i)).marker.tick();

                if (((MarchLine)this.armyMarches.get(i)).marker.isExpired())
                {
                    // Index i steps back because remove shifts later marches down. Setting
                    // tickCounter to 27 makes the increment below reach 30 within two more ticks,
                    // so the vanished marker is redrawn early.
                    this.armyMarches.remove(i);
                    --i;

                    //如果该行军图标消失，立即刷新视图
                    this.tickCounter = 27;
                }
            }
        }

        ++this.tickCounter;

        // Periodic march refresh every 30 timer ticks. refreshMarches also resets the counter when it is
        // called from elsewhere.
        if (this.tickCounter >= 30)
        {
            this.tickCounter = 0;
            this.refreshMarches();
        }
    }
}
