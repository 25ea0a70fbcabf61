/*
 * Static helpers that resize a bitmap with filtering and draw a whole bitmap stretched into a
 * rectangle.
 */
package com.belleria.framework.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/** 位图的缩放与拉伸绘制 */
public final class BitmapDrawer {
	/** 缩放到给定大小 (至少1像素) */
	public static Bitmap scale(final Bitmap bitmap, final int width, final int height) {
		// Clamping to 1 keeps a zero or negative size from reaching createScaledBitmap, which
		// rejects it.
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
	}

	/** 把位图拉伸画满矩形 */
	public static void drawStretched(final Canvas canvas, final Bitmap bitmap, final Rect rect) {
		// The whole bitmap is scaled to fill rect, without keeping its aspect ratio.
		canvas.drawBitmap(bitmap, null, rect, null);
	}
}
