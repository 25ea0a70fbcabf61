/*
 * The check BitmapRecycler makes before recycling a bitmap.
 */
package com.belleria.war2victory.util;

import android.graphics.Bitmap;

public final class BitmapUtil {
	/** 位图存在且未回收 */
	public static boolean isUsable(Bitmap bitmap) {
		return bitmap != null && !bitmap.isRecycled();
	}
}
