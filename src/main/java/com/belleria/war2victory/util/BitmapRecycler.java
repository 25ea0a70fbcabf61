/*
 * Static helpers for drawing city buildings, plus a few general utilities. Building and animation
 * bitmaps load through ImageLoader, and fixed positions inside the 96-pixel square give the
 * anchor, name, level and bubble spots. Paints are built lazily on first request, stored in static
 * fields and shared by every caller, so changing one returned Paint changes every draw that uses
 * it. The rest recycles bitmaps, formats times and numbers, copies text to the clipboard and
 * parses ints.
 */
package com.belleria.war2victory.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageLoader;

import java.util.Arrays;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.officer.ArmyInfo;

import java.util.Locale;

/**
 * 位图回收; 城市建筑的图片与绘制表: 建筑图片 assets/building/b_类型.png 都是 96x96,
 * 以建筑位为中心, 名字在上, 等级在右下角, 状态气泡在下
 */
public final class BitmapRecycler {
	/** 建筑图片的边长 */
	private static final int SIZE = 96;
	/** 完成动画的帧数 */
	private static final int FINISH_FRAMES = 12;
	private static Paint namePaint;
	private static Paint levelPaint;
	private static Paint gainPaint;
	private static Paint busyPaint;
	private static Paint pressedPaint;

	public static Bitmap getBuildingImage(int id) {
		return ImageLoader.load("b_" + id, GameConfig.building);
	}

	/** 建筑位在图片中的位置 */
	public static int getOffsetX(int id) {
		// Every building gets the same anchor: 96 / 2 = 48 on both axes.
		return SIZE / 2;
	}

	public static int getOffsetY(int id) {
		return SIZE / 2;
	}

	/** 名字、等级和气泡在图片中的位置 */
	public static int getNameX(int type) {
		// The name sits at (48, 6), the level at (84, 84), and the bubble at (48, 100), just below
		// the 96-pixel image.
		return SIZE / 2;
	}

	public static int getNameY(int type) {
		return 6;
	}

	public static int getLevelX(int type) {
		return SIZE - 12;
	}

	public static int getLevelY(int type) {
		return SIZE - 12;
	}

	public static int getBubbleX(int type) {
		return SIZE / 2;
	}

	public static int getBubbleY(int type) {
		return SIZE + 4;
	}

	public static Paint getNamePaint() {
		if (namePaint == null) {
			// The text paints are centre-aligned, so the x positions above mark the middle of the
			// text. The sizes are 18 for the name, 16 for the level and 22 for gains.
			namePaint = text(0xFF303020, 18);
		}
		return namePaint;
	}

	public static Paint getLevelPaint() {
		if (levelPaint == null) {
			levelPaint = text(0xFFFFFFFF, 16);
		}
		return levelPaint;
	}

	public static Paint getGainPaint() {
		if (gainPaint == null) {
			gainPaint = text(0xFFFFE040, 22);
		}
		return gainPaint;
	}

	/** 建造或拆除中: 变暗 */
	public static Paint getBusyPaint() {
		if (busyPaint == null) {
			// Red, green and blue are each multiplied by 0.45 while alpha is kept, so a channel
			// value of 200 draws as 90.
			busyPaint = filtered(new ColorMatrix(new float[] {.45f, 0, 0, 0, 0, 0, .45f, 0, 0, 0, 0, 0, .45f, 0, 0, 0, 0, 0, 1, 0}));
		}
		return busyPaint;
	}

	/** 按下: 变亮 */
	public static Paint getPressedPaint() {
		if (pressedPaint == null) {
			// 70 is added to red, green and blue, and results clamp at 255: 100 becomes 170, and
			// 200 becomes 255.
			pressedPaint = filtered(new ColorMatrix(new float[] {1, 0, 0, 0, 70, 0, 1, 0, 0, 70, 0, 0, 1, 0, 70, 0, 0, 0, 1, 0}));
		}
		return pressedPaint;
	}

	public static Bitmap[] getUpgradeFrames() {
		return frames("upgrade");
	}

	public static Bitmap[] getDemolishFrames() {
		return frames("demolish");
	}

	/** 矩形与屏幕相交 */
	public static boolean isVisible(float x, float y, float width, float height, float screenWidth, float screenHeight) {
		// The test is strict, so a 96-wide rect at x = -96 ends exactly at 0 and counts as off
		// screen.
		return x + width > 0 && y + height > 0 && x < screenWidth && y < screenHeight;
	}

	public static boolean contains(int x, int y, int left, int top, int width, int height) {
		// The rect is half-open: with left 0 and width 96, x = 95 is inside and x = 96 is not.
		return x >= left && y >= top && x < left + width && y < top + height;
	}

	/** 剩余时间 时:分:秒 */
	public static String formatRemaining(long millis) {
		// Negative input is clamped to zero. For example, 3723000 ms is 3723 s, which gives
		// "01:02:03", and hours past 99 print more digits.
		final long seconds = Math.max(0, millis) / 1000;
		return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	public static String formatDuration(long millis) {
		return formatRemaining(millis);
	}

	private static Paint text(int color, int size) {
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setTextSize(size);
		paint.setTextAlign(Paint.Align.CENTER);
		return paint;
	}

	private static Paint filtered(ColorMatrix matrix) {
		final Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		return paint;
	}

	private static Bitmap[] frames(String name) {
		final Bitmap[] frames = new Bitmap[FINISH_FRAMES];
		// All 12 slots hold the same bitmap from one load. recycle(Bitmap[]) recycles it at the
		// first slot, then skips the rest because isUsable is then false.
		Arrays.fill(frames, ImageLoader.load(name, GameConfig.anim));
		return frames;
	}

	public static void recycle(Bitmap bitmap) {
		if (BitmapUtil.isUsable(bitmap)) {
			bitmap.recycle();
		}
	}

	/** 武将的头像: 下次重新读取 */
	public static void recycle(ArmyInfo officer) {
		// Releases the portrait by its id as a string key, so the next request reads it again.
		ImageLoader.release(String.valueOf(officer.portraitId));
	}

	public static void recycle(Bitmap[] bitmaps) {
		if (bitmaps != null) {
			for (Bitmap bitmap : bitmaps) {
				recycle(bitmap);
			}
		}
	}

	/** 毫秒数显示为 时:分:秒 */
	public static String formatTime(long millis) {
		// Unlike formatRemaining, this uses Locale.US, which keeps ASCII digits whatever the
		// device locale, and it does not clamp negative input.
		final long seconds = millis / 1000L;
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600L, seconds / 60L % 60L, seconds % 60L);
	}

	/** 数字加千位分隔 */
	public static String formatNumber(long number) {
		// 1700 becomes "1,700" and -1234567 becomes "-1,234,567".
		return String.format(Locale.US, "%,d", number);
	}

	/** 文字复制到剪贴板 */
	public static void copyText(String text) {
		((ClipboardManager) GameActivity.instance.getSystemService(Context.CLIPBOARD_SERVICE))
				.setPrimaryClip(ClipData.newPlainText(text, text));
	}

	/** 文字转为整数，不是整数时为0 */
	public static int parseInt(String text) {
		try {
			// Only NumberFormatException is caught. " 42 " gives 42, while "12a", "" and values
			// beyond the int range give 0.
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
