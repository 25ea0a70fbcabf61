/*
 * March countdown label attached to a march line and a moving sprite. The constructor picks the
 * text colour from the route, loads the label bitmap and turns the remaining seconds into
 * milliseconds. updatePosition works out which screen region the sprite is in. When the sprite is
 * visible the label follows it; otherwise the label is pinned near a line endpoint, or where the
 * line crosses the lower edge of the main area, depending on the line direction. draw paints the
 * bitmap with the formatted time centred on it. Each tick removes one second until the label
 * expires.
 */
package com.belleria.war2victory.game.building;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.map.MarchData;
import com.belleria.war2victory.util.BitmapRecycler;
import com.belleria.war2victory.util.ScreenSize;

/**
 * 行军标签类。行军标签的显示位置根据行军线和锚定对象的不同动态变化。
 */
public final class SoldierLineLabel {

	private AssetManager assets;
	private Bitmap labelBitmap;
	private Paint paint;
	/**
	 * Set to (remainingSeconds + 1) * 1000, so 59 seconds becomes 60000 ms and expires after 60
	 * ticks.
	 */
	private long remainingTime; // 毫秒
	private int color;

	private MarchData route;
	private MarchLine line; // 行军线
	private MarchSprite anchor; // 锚定对象

	/**
	 * These are map coordinates; draw adds the map offset. When no branch of updatePosition
	 * applies, they keep their previous values.
	 */
	private float labelX; // 标签X坐标
	private float labelY; // 标签Y坐标

	/**
	 * 有参构造函数。
	 * 
	 * @param route
	 *            行军数据
	 * @param line
	 *            行军线
	 * @param anchor
	 *            锚定对象
	 */
	public SoldierLineLabel(final MarchData route, final MarchLine line,
			final MarchSprite anchor) {
		this.route = route;
		this.line = line;
		this.anchor = anchor;
		assets = GameActivity.instance.getAssets();

		// 初始化标签图片
		labelBitmap = ImageLoader.load("soldier_line_label", GameConfig.map);

		// 初始化标签颜色
		if (route.ownerId == -1) {
			color = Color.WHITE;
		} else {
			// colorType 0 to 5 picks a colour; any other value leaves color at its default 0,
			// which as an ARGB value is fully transparent.
			switch (route.colorType) {
			case 0:
				color = Color.YELLOW;
				break;
			case 1:
				color = Color.WHITE;
				break;
			case 2:
				color = Color.GREEN;
				break;
			case 3:
				color = Color.BLUE;
				break;
			case 4:
				color = Color.rgb(163, 73, 164);
				break;
			case 5:
				color = Color.RED;
				break;
			default:
				break;
			}
		}
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.create("BOLD", Typeface.BOLD));
		paint.setColor(color);
		// draw's text baseline subtracts 24 from the bitmap height, which equals this text size.
		paint.setTextSize(24.0f);

		// 初始化剩余时间
		remainingTime = (route.remainingSeconds + 1L) * 1000L;
	}

	// 获取行军线延伸到触碰点的X坐标
	private float solveLineX(final int deltaY) {
		float alignX = 0.0f;
		if (GameActivity.instance.getMainScene().getWorldMap().isScaling()) {
			// While the world map is zooming, the label keeps its current x instead of recomputing
			// it.
			alignX = labelX;
		} else if (line.getEndX() == line.getStartX()) {
			alignX = line.getEndX(); // 分母为零，避免出现无穷
		} else {
			// The target y is 90% of the screen height, moved into map coordinates by subtracting
			// the y offset, and raised 64 more.
			final float maxHeight = ScreenSize.height * 0.9f - deltaY - 64.0f;
			final float gradient = (line.getEndY() - line.getStartY())
					/ (line.getEndX() - line.getStartX());
			final float constant = line.getStartY() - gradient
					* line.getStartX();
			// Solves y = gradient * x + constant for x; e.g. start (0,0), end (100,200), screen
			// height 720 and deltaY 0 give gradient 2, constant 0, maxHeight 584 and x 292.
			alignX = (maxHeight - constant) / gradient;
		}
		return alignX;
	}

	/**
	 * 更新行军标签位置。
	 * 
	 * @param baseX
	 *            地图位置X偏移
	 * @param baseY
	 *            地图位置Y偏移
	 */
	public final void updatePosition(final int baseX, final int baseY) {
		// The branches are tested in order and the first match wins, so boundary values go to the
		// earlier branch: x exactly 0 lands in ① rather than ⑥, and y exactly 90% of the height
		// lands in ① rather than ⑩.
		if (anchor.getX() + baseX >= 0.0f
				&& anchor.getX() + baseX <= (float) ScreenSize.width
				&& anchor.getY() + baseY >= 0.0f
				&& anchor.getY() + baseY <= ScreenSize.height * 0.9f) { // ①在屏幕内部
			// While the sprite is visible the label sits at the sprite itself, and draw lifts the
			// bitmap 96 px above that point.
			labelX = anchor.getX();
			labelY = anchor.getY();
		} else if (anchor.getX() + baseX < 0.0f
				&& anchor.getY() + baseY < 0.0f) { // ②在屏幕左上
			// Only directions 4 and 8 move the label, to the end or start point shifted half a
			// bitmap right and raised by its height plus 64; other directions keep the last
			// position.
			labelX = (line.getDirection() == 4 ? line
					.getEndX() + (labelBitmap.getWidth() >> 1) : (line
					.getDirection() == 8 ? line.getStartX()
					+ (labelBitmap.getWidth() >> 1) : labelX));
			labelY = (line.getDirection() == 4 ? line
					.getEndY() + labelBitmap.getHeight() + 64.0f : (line
					.getDirection() == 8 ? line.getStartY()
					+ labelBitmap.getHeight() + 64.0f : labelY));
		} else if (anchor.getX() + baseX > (float) ScreenSize.width
				&& anchor.getY() + baseY > ScreenSize.height * 0.9f) { // ③在屏幕右下
			// If the line start is already inside the main area vertically and past the right
			// edge, the label is pinned left of it; otherwise x comes from solveLineX, with y
			// lifted by a tenth of the screen height.
			if (line.getDirection() == 4) {
				if (line.getStartY() + baseY <= ScreenSize.height * 0.9f
						&& line.getStartX() + baseX >= (float) ScreenSize.width) {
					labelX = line.getStartX() - (labelBitmap.getWidth() >> 1);
					labelY = line.getStartY() - labelBitmap.getHeight() + 64.0f;
				} else {
					labelX = solveLineX(baseY);
					labelY = line.getStartY() - ScreenSize.height * 0.1f
							- labelBitmap.getHeight() + 64.0f;
				}
			} else if (line.getDirection() == 8) {
				if (line.getEndY() + baseY <= ScreenSize.height * 0.9f
						&& line.getEndX() + baseX >= (float) ScreenSize.width) {
					labelX = line.getEndX() - (labelBitmap.getWidth() >> 1);
					labelY = line.getEndY() - labelBitmap.getHeight() + 64.0f;
				} else {
					labelX = solveLineX(baseY);
					labelY = line.getEndY() - labelBitmap.getHeight()
							- ScreenSize.height * 0.1f + 64.0f;
				}
			}
		} else if (anchor.getX() + baseX >= 0.0f
				&& anchor.getX() + baseX <= (float) ScreenSize.width
				&& anchor.getY() + baseY <= 0.0f) { // ④在屏幕顶部
			// Directions 2–4 use the end point and 6–8 the start point, moved down by the bitmap
			// height plus 64; other directions keep the last position.
			labelX = (line.getDirection() == 2
					|| line.getDirection() == 3 || line
					.getDirection() == 4 ? line.getEndX() : (line
					.getDirection() == 6 || line.getDirection() == 7 || line
					.getDirection() == 8 ? line.getStartX()
					: labelX));
			labelY = (line.getDirection() == 2
					|| line.getDirection() == 3 || line
					.getDirection() == 4 ? line.getEndY()
					+ labelBitmap.getHeight() + 64.0f : (line
					.getDirection() == 6 || line.getDirection() == 7 || line
					.getDirection() == 8 ? line.getStartY()
					+ labelBitmap.getHeight() + 64.0f : labelY));
		} else if (anchor.getX() + baseX >= 0.0f
				&& anchor.getX() + baseX <= (float) ScreenSize.width
				&& anchor.getY() + baseY >= ScreenSize.height) { // ⑤在屏幕底部
			// Both direction groups take x from solveLineX. Only y differs: the start point for
			// 2–4, the end point for 6–8, each lifted by a tenth of the screen height and the
			// bitmap height.
			labelX = (line.getDirection() == 2
					|| line.getDirection() == 3 || line
					.getDirection() == 4 ? solveLineX(baseY) : (line
					.getDirection() == 6 || line.getDirection() == 7 || line
					.getDirection() == 8 ? solveLineX(baseY) : labelX));
			labelY = (line.getDirection() == 2
					|| line.getDirection() == 3 || line
					.getDirection() == 4 ? line.getStartY()
					- ScreenSize.height * 0.1f - labelBitmap.getHeight() + 64.0f
					: (line.getDirection() == 6
							|| line.getDirection() == 7 || line
							.getDirection() == 8 ? line.getEndY()
							- ScreenSize.height * 0.1f - labelBitmap.getHeight()
							+ 64.0f : labelY));
		} else if (anchor.getX() + baseX <= 0.0f
				&& anchor.getY() + baseY >= 0.0f
				&& anchor.getY() + baseY <= ScreenSize.height * 0.9f) { // ⑥在屏幕左侧
			// Directions 4–6 use the end point and 1, 2 and 8 the start point, shifted half a
			// bitmap right and down by 64.
			labelX = (line.getDirection() == 4
					|| line.getDirection() == 5 || line
					.getDirection() == 6 ? line.getEndX()
					+ (labelBitmap.getWidth() >> 1) : (line
					.getDirection() == 2 || line.getDirection() == 1 || line
					.getDirection() == 8 ? line.getStartX()
					+ (labelBitmap.getWidth() >> 1) : labelX));
			labelY = (line.getDirection() == 4
					|| line.getDirection() == 5 || line
					.getDirection() == 6 ? line.getEndY() + 64.0f
					: (line.getDirection() == 2
							|| line.getDirection() == 1 || line
							.getDirection() == 8 ? line.getStartY() + 64.0f
							: labelY));
		} else if (anchor.getX() + baseX >= (float) ScreenSize.width
				&& anchor.getY() + baseY >= 0.0f
				&& anchor.getY() + baseY <= ScreenSize.height * 0.9f) { // ⑦在屏幕右侧
			// Mirrors the left-edge case, with endpoints swapped and the shift half a bitmap left.
			labelX = (line.getDirection() == 4
					|| line.getDirection() == 5 || line
					.getDirection() == 6 ? line.getStartX()
					- (labelBitmap.getWidth() >> 1) : (line
					.getDirection() == 2 || line.getDirection() == 1 || line
					.getDirection() == 8 ? line.getEndX()
					- (labelBitmap.getWidth() >> 1) : labelX));
			labelY = (line.getDirection() == 4
					|| line.getDirection() == 5 || line
					.getDirection() == 6 ? line.getStartY() + 64.0f
					: (line.getDirection() == 2
							|| line.getDirection() == 1 || line
							.getDirection() == 8 ? line.getEndY() + 64.0f
							: labelY));
		} else if (anchor.getX() + baseX > (float) ScreenSize.width
				&& anchor.getY() + baseY < 0.0f) { // ⑧在屏幕右上
			// Only directions 2 and 6 move the label here; other directions keep the last
			// position.
			labelX = (line.getDirection() == 2 ? line.getEndX()
					- (labelBitmap.getWidth() >> 1) : (line.getDirection() == 6 ? line
					.getStartX() - (labelBitmap.getWidth() >> 1) : labelX));
			labelY = (line.getDirection() == 2 ? line
					.getEndY() + labelBitmap.getHeight() + 64.0f : (line
					.getDirection() == 6 ? line.getStartY()
					+ labelBitmap.getHeight() + 64.0f : labelY));
		} else if (anchor.getX() + baseX < 0.0f
				&& anchor.getY() + baseY > ScreenSize.height * 0.9f) { // ⑨在屏幕左下
			// Mirrors the lower-right case for directions 2 and 6, pinning to the start or end
			// point when it lies on the left of the screen.
			if (line.getDirection() == 2) {
				if (line.getStartY() + baseY <= ScreenSize.height * 0.9f
						&& line.getStartX() + baseX <= 0.0f) {
					labelX = line.getStartX() + (labelBitmap.getWidth() >> 1);
					labelY = line.getStartY() - labelBitmap.getHeight() + 64.0f;
				} else {
					labelX = solveLineX(baseY) - (labelBitmap.getWidth() >> 1);
					labelY = line.getStartY() - ScreenSize.height * 0.1f
							- labelBitmap.getHeight() + 64.0f;
				}
			} else if (line.getDirection() == 6) {
				if (line.getEndY() + baseY <= ScreenSize.height * 0.9f
						&& line.getEndX() + baseX <= 0.0f) {
					labelX = line.getEndX() + (labelBitmap.getWidth() >> 1);
					labelY = line.getEndY() - labelBitmap.getHeight() + 64.0f;
				} else {
					labelX = solveLineX(baseY);
					labelY = line.getEndY() - labelBitmap.getHeight()
							- ScreenSize.height * 0.1f + 64.0f;
				}
			}
		} else if (anchor.getX() + baseX >= 0.0f
				&& anchor.getX() + baseX <= (float) ScreenSize.width
				&& anchor.getY() + baseY >= ScreenSize.height * 0.9f
				&& anchor.getY() + baseY <= ScreenSize.height) { // ⑩在屏幕最下方百分之十的区域内
			// Between 90% of the screen height and the bottom edge, the label still follows the
			// sprite.
			labelX = anchor.getX();
			labelY = anchor.getY();
		}

	}

	/**
	 * 绘制行军标签。
	 * 
	 * @param canvas
	 *            画布
	 * @param basePixelX
	 *            图片位置X偏移
	 * @param basePixelY
	 *            图片位置Y偏移
	 */
	public final void draw(final Canvas canvas, final int basePixelX, final int basePixelY) {
		// Centres the bitmap on labelX and puts its top 96 px above labelY; the off-screen
		// branches add 64 to labelY, so in those cases the top sits 32 px above the computed
		// point.
		canvas.drawBitmap(labelBitmap,
				labelX + basePixelX - (labelBitmap.getWidth() >> 1), labelY
						+ basePixelY - 96.0f, null);
		// The text is centred using its measured width; with a 48 px bitmap the baseline is 76 -
		// 12 = 64 px above labelY.
		canvas.drawText(
				BitmapRecycler.formatTime(remainingTime),
				labelX
						+ basePixelX
						- ((int) paint.measureText(BitmapRecycler
								.formatTime(remainingTime))) / 2, labelY
						+ basePixelY - 76.0f
						+ ((labelBitmap.getHeight() - 24) >> 1), paint);
	}

	/**
	 * 行军标签是否过期。
	 * 
	 * @return 行军标签是否过期
	 */
	public final boolean isExpired() {
		// The less-or-equal test also covers negative values.
		return remainingTime <= 0;
	}

	/**
	 * 获取剩余时间。
	 * 
	 * @return 剩余时间
	 */
	public final long getRemainingTime() {
		return remainingTime;
	}

	/**
	 * 模拟一秒时钟跳动。
	 */
	public final void tick() {
		// Values that are not whole seconds can go negative once, e.g. 500 becomes -500; the next
		// tick sets it to 0.
		if (remainingTime > 0) {
			remainingTime -= 1000;
		} else {
			remainingTime = 0; // 自动校正
		}
	}
}
