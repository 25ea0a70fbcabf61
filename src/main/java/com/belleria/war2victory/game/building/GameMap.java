/*
 * Abstract map layer that owns an array of CityBuilding items and lets the player pan, zoom and
 * tap them. A subclass calls initView, which loads its layout and then derives the starting scale,
 * offsets, pan bounds and a clamped pan position. onDrag moves the clamped position inside the
 * bounds. onScale only rescales baseMatrix; the next draw reads the new scale out of that matrix,
 * clamps it, and recomputes offsets, bounds and position. draw paints the subclass content, then
 * the buildings in several passes, then the popup menu. onTap offers each tap to the popup first
 * and then to the buildings.
 */
package com.belleria.war2victory.game.building;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.belleria.framework.GameLayer;
import com.belleria.war2victory.SoundIds;
import com.belleria.war2victory.activity.touch.GestureHandler;
import com.belleria.war2victory.data.net.building.BuildingInfo;
import com.belleria.war2victory.game.newbieguide.GuideState;
import com.belleria.war2victory.util.ScreenSize;
import com.belleria.war2victory.util.SoundPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图基类。
 */
public abstract class GameMap implements GameLayer {

	// 可供外部类引用的数据成员
	public int mapWidth; // 地图宽度
	public int mapHeight; // 地图高度
	public int focusX; // 缩放中心点X坐标
	public int focusY; // 缩放中心点Y坐标

	/**
	 * After any matrix change, draw keeps this between minScale and 1.5; initScale starts it at
	 * whichever of minScale and 1.0 is larger.
	 */
	public float scale; // 地图整体缩放比率
	public BuildingMenu popup; // 弹出的建筑菜单
	public CityBuilding[] items; // 地图物件列表
	public boolean visible; // 地图图层是否可见
	public int lastTouchX;
	public int lastTouchY;
	protected int offsetX; // 对Matrix缩放的X轴补偿
	protected int offsetY; // 对Matrix缩放的Y轴补偿

	// 私有数据成员
	private float minScale; // 最小可接受缩放比率
	/**
	 * Rebuilt on every draw as scaleMatrix followed by baseMatrix; its x scale is the candidate
	 * value for scale.
	 */
	private final Matrix drawMatrix; // 绘制矩阵变量
	/**
	 * drawValues and baseValues are reusable 9-element buffers for Matrix.getValues, so draw and
	 * onScale need no new arrays per call.
	 */
	private final float[] drawValues; // 绘制矩阵数据
	private final float[] baseValues; // 基础矩阵数据
	private final GestureHandler gestureHandler; // 手势处理器
	private final PaintFlagsDrawFilter drawFilter;// 绘制滤镜
	// 受保护的数据成员
	protected int drawX; // 最后一次绘制地图时使用的X坐标
	protected int drawY; // 最后一次绘制地图时使用的Y坐标
	/**
	 * The clamped position always lies between lowerBoundX/Y as the lower bound and upperBoundX/Y as
	 * the upper bound.
	 */
	protected int clampedX;// 存储上次合法的X坐标
	protected int clampedY;// 存储上次合法的Y坐标
	/**
	 * Recomputed by updateBounds whenever scale or offsets change, and updateBounds never leaves a
	 * lower bound above its upper bound.
	 */
	protected int lowerBoundX;
	protected int lowerBoundY;
	protected int upperBoundX;
	protected int upperBoundY;
	// 受保护的辅助变量
	protected Matrix scaleMatrix; // 缩放矩阵变量
	/**
	 * Only onTap assigns this, so it keeps the last building hit even after later taps miss.
	 */
	protected CityBuilding selectedItem; // 当前选中的建筑
	protected Matrix baseMatrix; // 当前矩阵变量
	protected List pendingEvents; // 待处理事件列表

	/**
	 * 无参数构造函数。
	 */
	public GameMap() {
		gestureHandler = new GestureHandler(this);
		drawMatrix = new Matrix();
		drawValues = new float[9];
		baseValues = new float[9];
		drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG);
		scale = 1.0f;
		// While visible is false, draw still updates scale and the draw position but paints
		// nothing.
		visible = false;
		lastTouchX = 0;
		lastTouchY = 0;

		scaleMatrix = new Matrix();
		baseMatrix = new Matrix();
		pendingEvents = new ArrayList(); // 待处理事件列表
	}

	// 范围限制辅助函数
	private static int clamp(final int value, final int min, final int max) {
		// Needs min <= max, which updateBounds ensures; e.g. with bounds -720..0, -800 becomes
		// -720, 50 becomes 0 and -300 is unchanged.
		return value < min ? min : value > max ? max : value;
	}

	// 计算合适的边界坐标
	private void clampPosition(final int positionX, final int positionY) {
		// Only the clamped position changes here; drawX and drawY take it up on the next draw.
		clampedX = clamp(positionX, lowerBoundX, upperBoundX);
		clampedY = clamp(positionY, lowerBoundY, upperBoundY);
	}

	// 初始化缩放比率、缩放中心点和矩阵
	private void initScale() {
		// Example: a 1280x720 screen and a 2000x1000 map give 0.64 and 0.72, so minScale is 0.72
		// and scale starts at 1.0; a 1000x500 map gives minScale 1.44, and scale starts at 1.44.
		final float scaleWidth = (float) ScreenSize.width / mapWidth;
		final float scaleHeight = (float) ScreenSize.height / mapHeight;
		minScale = (scaleWidth > scaleHeight ? scaleWidth : scaleHeight);
		scale = minScale < 1.0f ? 1.0f : minScale;

		// 设置缩放中心点
		focusX = ScreenSize.width / 2;
		focusY = ScreenSize.height / 2;

		scaleMatrix.setScale(scale, scale);// 缩放矩阵
		baseMatrix.set(scaleMatrix);
		drawMatrix.set(scaleMatrix);
		// draw multiplies the two matrices, so only baseMatrix keeps the start scale
		scaleMatrix.reset();

		// The offsets depend on the final scale and focus, so this must run after both are set.
		updateOffset();
	}

	// 更新缩放矩阵补偿信息
	private void updateOffset() {
		// Example: focusX 640 and scale 1.5 give offsetX = 640 * (1 - 1.5) = -320; at scale 1.0
		// the offset is 0.
		offsetX = (int) (focusX * (1.0f - scale));
		offsetY = (int) (focusY * (1.0f - scale));
	}

	// 计算出地图的边界值
	private void updateBounds() {
		// 更新地图左上角有效边界值
		lowerBoundX = (int) ((int) (ScreenSize.width / scale - mapWidth) - offsetX / scale);
		// Both axes use the same formula; e.g. screen width 1280, mapWidth 2000, scale 1 and
		// offsetX 0 give lowerBoundX = 1280 - 2000 = -720, so the x position ranges over -720..0.
		lowerBoundY = (int) ((int) (ScreenSize.height / scale - mapHeight) - offsetY / scale);

		// 更新地图右下角有效边界值
		upperBoundX = (int) ((0 - offsetX) / scale);
		// With a zero offset the upper bound is 0, so the position can never go above 0.
		upperBoundY = (int) ((0 - offsetY) / scale);

		// 下边界不得超过上边界
		lowerBoundX = lowerBoundX > upperBoundX ? upperBoundX : lowerBoundX;
		lowerBoundY = lowerBoundY > upperBoundY ? upperBoundY : lowerBoundY;
	}

	@Override
	public void onShow() {
	}

	/**
	 * 触发屏幕点击事件。
	 * 
	 * @param pixelX
	 *            像素坐标X
	 * @param pixelY
	 *            像素坐标Y
	 */
	@Override
	public void onTap(final int pixelX, final int pixelY) {
		// 检测弹出通知是否被触碰
		if (popup != null) {
			// A tap inside the popup is consumed; a tap outside dismisses it and still goes on to
			// the building hit test below.
			if (popup.contains(pixelX, pixelY)) {
				// 播放音效
				SoundPlayer.getInstance().play(SoundIds.tap);
				popup.dismiss();
				return;
			} else {
				// 点击面板外时去掉面板
				popup.dismiss();
			}
		}

		// The first building hit in index order wins, and its index is passed to onTap.
		final int count = this.getItemCount();
		for (int i = 0; i < count; i++) {
			final CityBuilding building = items[i];
			if (building.hitTest(pixelX, pixelY)) {
				selectedItem = building;
				selectedItem.onTap(i);
				break;
			}
		}
	}

	/**
	 * Each building receives its own array index; xs and ys give the building positions by that
	 * index.
	 */
	protected final void createItems(final int count, final int[] xs,
			final int[] ys, final int subTypeId) {
		// xs and ys must hold at least count entries.
		items = new CityBuilding[count];
		for (int i = 0; i < count; i++) {
			items[i] = new CityBuilding(this, xs[i], ys[i], i);
		}
	}

	/**
	 * 绘制地图。
	 * 
	 * @param canvas
	 *            画布
	 * @param paint
	 *            画笔
	 */
	@Override
	public void draw(final Canvas canvas, final Paint paint) {
		// The scale is read back from the product of the two matrices, because onScale writes only
		// to baseMatrix.
		drawMatrix.set(scaleMatrix);
		drawMatrix.postConcat(baseMatrix);

		// 获取当前矩阵的实际缩放比率
		drawMatrix.getValues(drawValues);
		float current = drawValues[0];
		// This is an exact float comparison, so offsets, bounds and the position are recomputed
		// only on frames where the matrix scale differs from scale.
		if (scale != current) {
			// 以矩阵缩放比率为准重新对scale赋值，先取不低于minScale，再限制不超过1.5
			if (current < minScale) {
				current = minScale;
			}
			scale = (current > 1.5f ? 1.5f : current);
			// The order matters: the offsets feed the bounds, and the bounds re-clamp the current
			// position.
			updateOffset();
			updateBounds();
			clampPosition(clampedX, clampedY);
		}

		// The canvas is scaled about the same focus point that updateOffset uses, so the offsets
		// match what is drawn.
		canvas.scale(scale, scale, focusX, focusY);
		// These are stored so that centerOnItem can convert building positions with the values
		// actually used for this frame.
		drawX = clampedX;
		drawY = clampedY;

		// Each layer runs over every building before the next layer starts, so levels, names and
		// status labels sit above all building images.
		if (visible) {
			// 绘制地图背景图片
			this.drawContent(canvas, paint);

			final int count = getItemCount();
			for (int i = 0; i < count; i++) {
				items[i].draw(canvas, paint, drawX, drawY);
			}

			// 绘制建设等级背景和数值
			for (int i = 0; i < count; i++) {
				items[i].drawLevel(canvas, paint);
			}

			for (int i = 0; i < count; i++) {
				// Names are shown only at a scale of 1.0 or more.
				items[i].setNameVisible(scale >= 1.0f);
				items[i].drawName(canvas);
			}

			// 绘制标签背景和文字
			for (int i = 0; i < count; i++) {
				final CityBuilding item = items[i];
				item.drawStatus(canvas);
			}

			// The popup is drawn last, so it appears over everything else on the map.
			if (popup != null) {
				popup.draw(canvas, drawX, drawY);
			}
		}
	}

	/**
	 * 设置指定建筑为地图中心。
	 * 
	 * @param item
	 *            目标建筑
	 */
	public final void centerOnItem(final CityBuilding item) {
		// Example: on a 1280-wide screen centerX is 640; a building drawn at screen x 900 gives
		// deltaX -260, so clampedX moves 260 lower, limited to the bounds. A null item leaves the
		// position unchanged.
		final int centerX = ScreenSize.width >> 1;
		final int centerY = ScreenSize.height >> 1;
		if (item != null) {
			final int xBase = item.toScreenX(drawX);
			final int yBase = item.toScreenY(drawY);
			final int deltaX = centerX - xBase;
			final int deltaY = centerY - yBase;
			// 边界条件判定会处理超出范围的坐标
			clampedX = clamp(clampedX + deltaX, lowerBoundX,
					upperBoundX);
			clampedY = clamp(clampedY + deltaY, lowerBoundY,
					upperBoundY);
		}
	}

	/**
	 * 显示指定位置弹出面板。
	 * 
	 * @param item
	 *            目标建筑
	 * @param menuType
	 *            菜单类型
	 */
	public final void showPopup(final CityBuilding item, final int menuType) {
		popup = new BuildingMenu(this, item, menuType);
		popup.show();
	}

	/**
	 * 建筑物体绑定数据。
	 * 
	 * @param events
	 *            事件列表
	 */
	protected final void applyEvents(final ArrayList events) {
		// A null list does nothing; each event's index must be a valid index into items, and a
		// later event for the same index overwrites an earlier one.
		if (events != null) {
			for (int i = 0, eventCount = events.size(); i < eventCount; i++) {
				final BuildingInfo event = (BuildingInfo) events.get(i);
				items[event.index].setInfo(event);
			}
		}
	}

	/**
	 * 触摸事件处理。
	 * 
	 * @param motion
	 *            移动事件
	 */
	@Override
	public final boolean onTouchEvent(final MotionEvent motion) {
		return gestureHandler.onTouchEvent(motion);
	}

	/**
	 * 缩放手势处理。
	 * 
	 * @param gesture
	 *            缩放手势
	 */
	@Override
	public final boolean onScale(final ScaleGestureDetector gesture) {
		// Example: scale 1.0 and a factor of 1.2 give 1.2; a factor of 2.0 gives 2.0, which is
		// capped at 1.5.
		final float pivotX = gesture.getFocusX();
		final float pivotY = gesture.getFocusY();
		float nextScale = scale * gesture.getScaleFactor();
		// 先取不低于minScale，再限制不超过1.5
		if (nextScale < minScale) {
			nextScale = minScale;
		}
		nextScale = (nextScale > 1.5f ? 1.5f : nextScale);

		baseMatrix.getValues(baseValues);
		// When baseMatrix already holds the clamped scale, for instance at the 1.5 cap, it is left
		// unchanged and the focus stays where it was.
		if (nextScale != baseValues[Matrix.MSCALE_X]) {
			// 设置缩放中心点
			focusX = (int) pivotX;
			focusY = (int) pivotY;

			// Post-scaling by the ratio brings the matrix from scale to nextScale about the
			// gesture's pivot, e.g. 1.5 / 1.0 = 1.5.
			final float scaleValue = nextScale / scale;
			baseMatrix.postScale(scaleValue, scaleValue, pivotX, pivotY);
		}

		return false;
	}

	@Override
	public void onPause() {
		// Only the popup has pause work; the map itself keeps no paused state.
		if (popup != null) {
			popup.pause();
		}
	}

	/**
	 * 触发屏幕移动事件。
	 * 
	 * @param deltaX
	 *            像素偏移量X
	 * @param deltaY
	 *            像素偏移量Y
	 */
	@Override
	public final void onDrag(final int deltaX, final int deltaY) {
		// 新手引导期间不移动地图
		if (GuideState.isGuiding()) {
			// While the newbie guide is active, drags are ignored and the position stays fixed.
			return;
		}
		// Example: clampedX -100 and deltaX 50 give -50; deltaX 200 gives 100, which clamps to the
		// upper bound 0.
		final int leftBase = clampedX;
		final int topBase = clampedY;
		final int nextPositionX = leftBase + deltaX;
		final int nextPositionY = topBase + deltaY;
		// 将新坐标限制在有效边界内
		clampPosition(nextPositionX, nextPositionY);
	}

	/**
	 * 触发长按屏幕事件。
	 * 
	 * @param pixelX
	 *            像素坐标X
	 * @param pixelY
	 *            像素坐标Y
	 */
	@Override
	public final void onLongPress(final int pixelX, final int pixelY) {
	}

	/**
	 * 隐藏弹出面板。
	 */
	public final void hidePopup() {
		// The popup is dismissed but the field keeps the reference.
		if (popup != null) {
			popup.dismiss();
		}
	}

	/**
	 * 获取地图物件数量。
	 * 
	 * @return 物件数量
	 */
	public abstract int getItemCount();

	@Override
	public final void onResume() {
	}

	/**
	 * 绘制地图画面。
	 * 
	 * @param canvas
	 *            画布
	 * @param paint
	 *            画笔
	 */
	protected abstract void drawContent(final Canvas canvas, final Paint paint);

	@Override
	public void release() {
	}

	@Override
	public final void clear() {
	}

	/**
	 * 设置地图。
	 */
	protected abstract void loadLayout();

	protected abstract void layoutItems();

	protected abstract void loadResources();

	/**
	 * 地图初始化。
	 */
	protected final void initView() {
		// initScale reads mapWidth and mapHeight, so they must be set by the time loadLayout
		// returns. updateBounds needs the scale and offsets from initScale, and clampPosition
		// needs those bounds.
		this.loadLayout();
		this.initScale();
		this.updateBounds();
		this.clampPosition(0, 0);
	}

	/**
	 * 查找符合指定类型和条件的建筑物。
	 * 
	 * @param buildingModelId
	 *            建筑物类型Id
	 * @param condition
	 *            查找条件
	 * @return 找到的建筑物，没有则为null
	 */
	public CityBuilding findItem(final int buildingModelId, final int condition) {
		// Returns the first match in index order and writes that index into its info.index. Model
		// id 0 matches only with condition 0 and state 0. A condition outside 1..4 never matches other
		// ids.
		CityBuilding result = null;
		// This scans the full items array rather than getItemCount().
		final int itemCount = items.length;
		for (int itemIndex = 0; itemIndex < itemCount; itemIndex++) {
			boolean match = false;
			if (items[itemIndex].info.type == buildingModelId) {
				if (0 == buildingModelId) {
					if (0 == condition && 0 == items[itemIndex].info.status) {
						match = true;
					}
				} else if (1 == condition) {
					if (0 == items[itemIndex].info.status
							&& items[itemIndex].info.level <= 1) {
						match = true;
					}
				} else if (2 == condition) {
					if (1 == items[itemIndex].info.status
							&& items[itemIndex].info.level <= 2) {
						match = true;
					}
				} else if (3 == condition) {
					if (0 == items[itemIndex].info.status
							|| 1 == items[itemIndex].info.status) {
						match = true;
					}
				} else if (4 == condition) {
					if (0 == items[itemIndex].info.status) {
						match = true;
					}
				}
			}

			if (match) {
				result = this.items[itemIndex];
				result.info.index = itemIndex;
				break;
			}
		}
		return result;
	}

	/**
	 * 获取地图X坐标。
	 * 
	 * @return 地图X坐标
	 */
	public final int getClampedX() {
		return clampedX;
	}

	/**
	 * 获取地图Y坐标。
	 * 
	 * @return 地图Y坐标
	 */
	public final int getClampedY() {
		return clampedY;
	}

	/**
	 * 模拟一秒时钟的跳动。
	 */
	@Override
	public final void tick() {
		// Each call updates the first getItemCount() buildings once.
		final int itemCount = getItemCount();
		for (int itemIndex = 0; itemIndex < itemCount; itemIndex++) {
			items[itemIndex].update();
		}
	}

	/**
	 * 重置地图。
	 */
	public final void reset() {
		// This runs the same steps as initView except loadLayout, so the existing layout is kept
		// and scale, bounds and the position at 0,0 are rebuilt.
		drawX = 0;
		drawY = 0;
		clampedX = 0;
		clampedY = 0;
		this.initScale();
		this.updateBounds();
		this.clampPosition(0, 0);
		// Every entry in items is reset, not only the first getItemCount() of them.
		int length = items.length;
		for (int i = 0; i < length; i++) {
			items[i].reset();
		}
	}

}
