/*
 * Draws a horizontal stock track made of a background panel, a bar whose green fill covers the
 * current stock, and one icon per FieldGain threshold placed along the bar. Each icon has an up
 * arrow, a lock or available mark, a marker on the bar and its stock number. onMeasure derives the
 * cell size from the width, onSizeChanged stores the width, and layoutContent places the bar and
 * every item; the overridden invalidate runs that layout again before each redraw. setStock and
 * setItem supply the data, and item positions divide by maxStock, so the stock should be set
 * before layout. Tapping an icon opens an info window for that item.
 */
package com.belleria.war2victory.game.ui.map.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.engine.client.common.BitmapLoader;
import app.engine.client.common.ImageCategory;
import app.engine.client.common.data.field.FieldGain;
import app.engine.client.ui.window.field.TabPage;
import app.engine.client.ui.window.item.ItemInfoWindow;
import app.engine.res.ColorRes;
import app.engine.res.DimenRes;
import app.engine.res.DrawableRes;

import com.belleria.war2victory.activity.GameActivity;

import java.util.ArrayList;

/**
 * 田地产量
 */
public class MapFieldGainView extends View {

    public Bitmap arrowBitmap;
    public int arrowWidth, arrowHeight;
    public Bitmap contentBg;
    public NinePatch contentPatch;
    public Rect contentRect;
    public Bitmap availableBitmap;
    public Bitmap lockBitmap;
    public int lockHeight;
    public TabPage parentWindow;
    public Bitmap progressGreenBitmap;
    public Bitmap progressValueBitmap;
    public Bitmap progressBgBitmap;
    public NinePatch progressGreenPatch;
    public NinePatch progressBgPatch;
    public Rect progressBgRect;
    public Rect progressGreenRect;
    public Rect valueRect;
    public Paint textPaint;
    public float textSize;
    public int textHeight;
    public int progressBgHeight;
    public int valueHeight;
    public int valueWidth;
    /**
     * Width from onSizeChanged; the bar and every item position are computed across it.
     */
    public int windowWidth;
    /**
     * Set to one cell by onMeasure, which leaves one cell of margin at each end of the bar.
     */
    public int padding;
    /**
     * 选择项大小
     */
    public int itemSize;
    /**
     * One eighth of the measured width; itemSize and padding both copy it.
     */
    public int cellSize;
    public int greenColor;
    /**
     * Kept in the order given to setItem; drawing runs first to last, and touch handling scans
     * from the end.
     */
    public ArrayList<FieldGainItem> items;
    public int maxStock;
    public int currentStock;
    public int measuredWidth;
    public int measuredHeight;
    /**
     * Lets initResources return at once on a second call, so resources are loaded only once.
     */
    public boolean initialized = false;
    /**
     * Set by setStock once the current stock is positive; a later call with zero stock does not
     * clear it.
     */
    public boolean hasProgress = false;
    /**
     * Last touch point, or -1 when no gesture is in progress.
     */
    public int touchX = -1;
    public int touchY = -1;
    /**
     * True from the first hit in a gesture until release or cancel; while it is set, no other item
     * can become selected.
     */
    public boolean itemPressed = false;

    public MapFieldGainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources();
    }

    public MapFieldGainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public MapFieldGainView(Context ctx) {
        super(ctx);
        initResources();
    }

    // Accessors used by FieldGainItem and the drawing code.
    public static TabPage getParentWindow(MapFieldGainView view) {
        return view.parentWindow;
    }

    public static Bitmap getProgressValueBitmap(MapFieldGainView view) {
        return view.progressValueBitmap;
    }

    public static Rect getValueRect(MapFieldGainView view) {
        return view.valueRect;
    }

    public static Bitmap getArrowBitmap(MapFieldGainView view) {
        return view.arrowBitmap;
    }

    public static int getArrowWidth(MapFieldGainView view) {
        return view.arrowWidth;
    }

    public static int getCurrentStock(MapFieldGainView view) {
        return view.currentStock;
    }

    public static Bitmap getLockBitmap(MapFieldGainView view) {
        return view.lockBitmap;
    }

    public static int getLockHeight(MapFieldGainView view) {
        return view.lockHeight;
    }

    public static Bitmap getAvailableBitmap(MapFieldGainView view) {
        return view.availableBitmap;
    }

    public static float getTextSize(MapFieldGainView view) {
        return view.textSize;
    }

    public static int getTextHeight(MapFieldGainView view) {
        return view.textHeight;
    }

    public static int getWindowWidth(MapFieldGainView view) {
        return view.windowWidth;
    }

    public static int getPadding(MapFieldGainView view) {
        return view.padding;
    }

    public static int getItemSize(MapFieldGainView view) {
        return view.itemSize;
    }

    public static int getArrowHeight(MapFieldGainView view) {
        return view.arrowHeight;
    }

    public static int getProgressBgHeight(MapFieldGainView view) {
        return view.progressBgHeight;
    }

    public static int getValueHeight(MapFieldGainView view) {
        return view.valueHeight;
    }

    public static int getValueWidth(MapFieldGainView view) {
        return view.valueWidth;
    }

    public static int getCellSize(MapFieldGainView view) {
        return view.cellSize;
    }

    /**
     * 初始化图片资源
     */
    public final void initResources() {
        if (initialized) {
            return;
        }
        initialized = true;
        // Resources come from the game activity, not from this view's context.
        Resources res = GameActivity.instance.getResources();
        textSize = res.getDimension(DimenRes.font_win_text_content_size);
        items = new ArrayList<FieldGainItem>();
        greenColor = res.getColor(ColorRes.green);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setColor(greenColor);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Line height from the top of the font to its descent, rounded up, plus two pixels; it
        // feeds the measured height and the stock number's baseline.
        textHeight = (int) Math.ceil(metrics.descent - metrics.top) + 2;
        arrowBitmap = BitmapLoader.get(DrawableRes.top_arrow);
        arrowWidth = arrowBitmap.getWidth();
        arrowHeight = arrowBitmap.getHeight();
        lockBitmap = BitmapLoader.get(DrawableRes.field_item_lock);
        availableBitmap = BitmapLoader.get(DrawableRes.icon_available);
        lockHeight = lockBitmap.getHeight();
        progressBgBitmap = BitmapLoader.get(DrawableRes.field_progress_bg);
        progressBgHeight = progressBgBitmap.getHeight();
        progressBgPatch = new NinePatch(progressBgBitmap, progressBgBitmap.getNinePatchChunk(), null);
        progressBgRect = new Rect();
        progressGreenBitmap = BitmapLoader.get(DrawableRes.field_progress_green);
        progressGreenPatch = new NinePatch(progressGreenBitmap, progressGreenBitmap.getNinePatchChunk(), null);
        progressGreenRect = new Rect();
        progressValueBitmap = BitmapLoader.get(DrawableRes.game_progress_value);
        valueWidth = progressValueBitmap.getWidth();
        // Markers are drawn three times as tall as their bitmap, and updateLayout centres them on
        // the bar.
        valueHeight = progressValueBitmap.getHeight() * 3;
        // Source rectangle used when drawing each item's value marker: the whole bitmap, which
        // the marker stretches to valueHeight.
        valueRect = new Rect(0, 0, valueWidth, progressValueBitmap.getHeight());
        contentBg = BitmapLoader.get(DrawableRes.content_bg);
        contentPatch = new NinePatch(contentBg, contentBg.getNinePatchChunk(), null);
        contentRect = new Rect();
    }

    /**
     * Rebuilds the items. Each item's offset starts as the stock of the item before it (0 for the
     * first), and the local currentStock tracks that previous stock, not the view's field.
     */
    public void setItem(ArrayList<FieldGain> itemList) {
        items.clear();
        int currentStock = 0;
        FieldGain itemData;
        int size = itemList.size();
        for (int i = 0; i < size; i++) {
            itemData = itemList.get(i);
            FieldGainItem item = new FieldGainItem(this, itemData.stock, currentStock, itemData.iconId, itemData.name, itemData.description, itemData.count, itemData.special);
            if (currentStock != itemData.stock) {
                currentStock = itemData.stock;
            }
            // Pairs the item with the nearest earlier unpaired item of the same stock: the pair
            // shares the earlier offset and is pushed half a cell apart, with -1 on the left and 1
            // on the right. Example: stocks 100, 300, 300 give offsets 0, 100, 300; the third item
            // pairs with the second and takes offset 100, the second gets lockState -1 and the
            // third 1. A further item with stock 300 finds no unpaired match and stays at 0.
            int j = i - 1;
            for (; j >= 0; j--) {
                FieldGainItem old = items.get(j);
                if (old.lockState == 0 && old.stock == item.stock) {
                    item.offset = old.offset;
                    old.lockState = -1;
                    item.lockState = 1;
                    break;
                }
            }
            items.add(item);
        }
    }

    public int getItemSize() {
        return itemSize;
    }

    public int getMaxStock() {
        return maxStock;
    }

    /**
     * 设置最大值和当前值
     */
    public void setStock(int maxStock, int currentStock) {
        // A non-positive maximum is ignored, so maxStock and currentStock keep their previous
        // values.
        if (maxStock <= 0) {
            return;
        }
        this.maxStock = maxStock;
        this.currentStock = currentStock;
        if (currentStock > 0) {
            hasProgress = true;
        }
    }

    @Override
    public void invalidate() {
        // Every invalidate, including those from touch events and icon loads, recomputes the
        // layout first, so data set since the last draw appears.
        layoutContent();
        super.invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The width is only known here, so any layout before the first size change uses width 0.
        windowWidth = w;
        layoutContent();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The panel is drawn first, then the bar background and the green fill, then each item on
        // top.
        contentPatch.draw(canvas, contentRect);
        progressBgPatch.draw(canvas, progressBgRect);
        if (hasProgress) {
            progressGreenPatch.draw(canvas, progressGreenRect);
        }
        FieldGainItem item;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            item = items.get(i);
            // The arrow below subtracts getLockOffset, so it points at the icon's unshifted centre
            // even when a pair of icons is pushed apart.
            int itemSize = item.owner.getItemSize();

            Bitmap icon = item.icon;
            // Icons that are still loading are skipped, along with their special overlay.
            if (icon != null) {
                canvas.drawBitmap(icon, item.iconRect, item.bounds, item.labelPaint);
                if (item.special) {
                    Bitmap special = BitmapLoader.get(DrawableRes.special_item_bg);
                    canvas.drawBitmap(special, item.iconRect, item.bounds, item.labelPaint);
                }
            }

            // Items whose stock is at or above the maximum get no marker on the bar.
            if (item.stock < item.owner.getMaxStock()) {
                canvas.drawBitmap(getProgressValueBitmap(item.owner),
                        getValueRect(item.owner),
                        item.lockRect,
                        item.labelPaint);
            }
            // 在物品图标下方画向上箭头
            canvas.drawBitmap(getArrowBitmap(item.owner),
                    item.bounds.left + itemSize / 2 - getArrowWidth(item.owner) / 2 - item.getLockOffset(), item.bounds.bottom,
                    item.labelPaint);

            // 画已解锁或是未解锁图标
            Bitmap lockIcon = getCurrentStock(item.owner) < item.stock ? getLockBitmap(item.owner) : getAvailableBitmap(item.owner);
            // The lock shows while the current stock is below the item's stock, and the available
            // mark once that stock is reached; either one sits 50 pixels left of the icon's right
            // edge and 15 pixels plus its height above the icon's bottom.
            canvas.drawBitmap(lockIcon, item.bounds.right - 50, item.bounds.bottom - 15 - getLockHeight(item.owner), item.labelPaint);

            // 画锁下面显示的数字
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.create("BOLD", Typeface.BOLD));
            paint.setTextSize(getTextSize(item.owner));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(item.owner.getResources().getColor(ColorRes.window_content_system_yellow));
            String text = Integer.toString(item.stock);
            // The number is centred on lockRect.right, the item's threshold position on the bar;
            // its baseline is below the icon by two bar heights, one text height and 12 pixels.
            canvas.drawText(text, item.lockRect.right, item.bounds.bottom + getProgressBgHeight(item.owner) + getTextHeight(item.owner) + getProgressBgHeight(item.owner) + 12, paint);

        }
    }

    /**
     * The bar sits below the icons and arrows.
     * The fill covers currentStock/maxStock of (windowWidth - 2*padding). For example, width 800
     * gives padding 100 and a span of 600, so stock 250 of 1000 ends the fill at 600*0.25+100 =
     * 250.
     */
    public final void layoutContent() {
        int left = padding;
        int top = itemSize + arrowHeight;
        int right = windowWidth - padding;
        int bottom = top + progressBgHeight;
        int spanWidth = right - padding;
        progressBgRect.set(left, top, right, top + progressBgHeight);
        // The panel starts a third of a cell down, so the icons stick out above it, and it fills
        // the measured size.
        contentRect.set(0, itemSize / 3, measuredWidth, measuredHeight);
        if (hasProgress) {
            double span = spanWidth;
            double max = maxStock;
            double current = currentStock;
            // Double arithmetic keeps the fraction span/max before truncation; in integers,
            // 600/1000 would already be 0.
            progressGreenRect.set(left, top, (int) (span / max * current + left), bottom);
        } else {
            // Without progress, the fill has zero width.
            progressGreenRect.set(left, top, left, top + progressBgHeight);
        }
        int size = items.size();
        for (int i = 0; i < size; i++) {
            // Items are placed again after the bar, using the same width, padding and maxStock.
            items.get(i).updateLayout();
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width;
        int height;
        final int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        width = measureWidth;
        final int measureHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The width always comes from the spec size; the height is computed only when the mode is
        // not exact. Example: width 800 gives textHeight + 2*arrowHeight + progressBgHeight + 100,
        // capped by an AT_MOST limit.
        if (measureHeightMode != MeasureSpec.EXACTLY) {
            // The item size is the cell that this pass sets below: one eighth of the width.
            int desired = textHeight + arrowHeight + progressBgHeight + arrowHeight + measureWidth / 8;
            if (measureHeightMode == MeasureSpec.AT_MOST) {
                height = Math.min(desired, measureHeight);
            } else {
                height = desired;
            }
        } else {
            height = measureHeight;
        }
        measuredHeight = height;
        measuredWidth = width;
        // All three values are one eighth of the width: width 800 gives cells of 100, icons 100
        // wide and 100 pixels of margin on each side.
        cellSize = measuredWidth / 8;
        itemSize = cellSize;
        padding = cellSize;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * 触摸事件处理接口被调用
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always consumes the event. On release, the last selected item in the list opens its info
        // window, and the touch state resets, as it does when a parent takes the gesture.
        touchX = (int) event.getX();
        touchY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                updateSelection();
                break;
            case MotionEvent.ACTION_MOVE:
                updateSelection();
                break;
            case MotionEvent.ACTION_UP:
                // Scans from the end, in the same order as updateSelection.
                for (int i = items.size() - 1; i >= 0; i--) {
                    FieldGainItem item = items.get(i);
                    if (item.selected) {
                        item.selected = false;
                        ItemInfoWindow window = new ItemInfoWindow(
                                getParentWindow(item.owner),
                                item.name,
                                item.count,
                                item.iconId,
                                item.description);
                        GameActivity.instance.windowManager.open(window);
                        break;
                    }
                }
                itemPressed = false;
                touchX = -1;
                touchY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                itemPressed = false;
                touchX = -1;
                touchY = -1;
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Scans from the last item. While nothing is pressed, the first item hit is selected and
     * itemPressed is set; after that, items under the touch keep their state and every other item
     * is deselected. Dragging off the chosen icon therefore deselects it, and dragging onto
     * another icon selects nothing.
     */
    public final void updateSelection() {
        for (int i = items.size() - 1; i >= 0; i--) {
            FieldGainItem item = items.get(i);
            if (itemPressed) {
                if (item.hitTest(touchX, touchY)) {
                    continue;
                }
            } else {
                if (item.hitTest(touchX, touchY)) {
                    itemPressed = true;
                    item.selected = true;
                    continue;
                }
            }
            item.selected = false;
        }
    }

    public void setParentWindow(TabPage window) {
        parentWindow = window;
    }

    /**
     * One threshold on the track, holding its stock, the offset that sets where its icon sits, its
     * pairing state, its hit box and its marker rectangle on the bar. It asks BitmapLoader for its
     * icon and redraws the owner when the icon arrives.
     */
    class FieldGainItem implements BitmapLoader.Callback {
        public Bitmap icon;
        public int iconId;
        public Rect iconRect;
        public Rect bounds;
        public Rect lockRect;
        public String description;
        public boolean selected;
        public int stock;
        public int count;
        public Paint labelPaint;
        public MapFieldGainView owner;
        /**
         * 0 means unpaired, -1 the left member of a same-stock pair and 1 the right member;
         * setItem assigns these.
         */
        public int lockState = 0;
        public String name;
        /**
         * Stock value that the icon is measured back from; the icon is centred halfway between its
         * x and the x of stock.
         */
        public int offset;
        public boolean special;

        public FieldGainItem(MapFieldGainView owner, int stock, int offset, int iconId, String name, String description, int count, boolean special) {
            this.owner = owner;
            this.stock = stock;
            this.offset = offset;
            this.iconId = iconId;
            this.name = name;
            this.description = description;
            this.count = count;
            bounds = new Rect();
            lockRect = new Rect();
            // Placed at once from the owner's current size and maxStock; layoutContent places it
            // again later.
            updateLayout();
            icon = BitmapLoader.load(iconId, ImageCategory.cimelia, this);
            this.special = special;
        }

        /**
         * Example: a cell of 100 gives -50 for the left member of a pair, +50 for the right member
         * and 0 otherwise.
         */
        public final int getLockOffset() {
            int lock = 0;
            switch (lockState) {
                case -1:
                    lock = -getCellSize(owner) / 2;
                    break;
                case 1:
                    lock = getCellSize(owner) / 2;
                    break;
            }
            return lock;
        }

        @Override
        public void onLoaded(Bitmap bitmap, String resName) {
            // The source rectangle covers the whole loaded bitmap; the owner's invalidate lays out
            // again and redraws.
            iconRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            icon = bitmap;
            owner.invalidate();
        }

        public boolean hitTest(int x, int y) {
            // Points on the edges count as hits.
            return (x >= bounds.left && x <= bounds.right) && (y >= bounds.top && y <= bounds.bottom);
        }

        /**
         * Example: width 800, padding 100, span 600, maxStock 1000, stock 300, offset 100. The
         * threshold x is 0.3*600+100 = 280, so the marker ends at 280. The icon centre moves back
         * by (300-100)/2/1000*600 = 60 to 220, halfway between offset 100's x of 160 and 280. With
         * itemSize 100 and lockState 1, the bounds run from 220 to 320.
         */
        public void updateLayout() {
            int maxStock = owner.getMaxStock();
            int itemSize = owner.getItemSize();
            int span = (getWindowWidth(owner) - getPadding(owner) * 2);
            double stockValue = stock;
            double maxStockValue = maxStock;
            double spanValue = span;
            int center;
            center = (int) (stockValue / maxStockValue * spanValue + getPadding(owner));
            int lockCenter = 0;
            // The bar's top is at itemSize + arrowHeight, and the marker starts half the height
            // difference from it, so the marker and the bar share a vertical centre.
            int y = getItemSize(owner) + getArrowHeight(owner) + (getProgressBgHeight(owner) - getValueHeight(owner)) / 2;
            lockRect.set(center - getValueWidth(owner), y, center, y + getValueHeight(owner));
            double remain = stock - offset;
            double halfShare = remain / 2 / maxStockValue;
            double halfShift = halfShare * spanValue;
            lockCenter = (int) halfShift;
            center -= lockCenter;
            // Icons always occupy the top row and are one itemSize tall.
            bounds.top = 0;
            bounds.bottom = bounds.top + getItemSize(owner);
            bounds.left = center - itemSize / 2 + getLockOffset();
            bounds.right = center + itemSize / 2 + getLockOffset();
        }
    }
}
