package com.belleria.war2victory.util;

import android.graphics.Bitmap;

/**
 * 位图回收
 */
public final class BitmapRecycler {
	public static void recycle(Bitmap bitmap) {
		if (BitmapUtil.isUsable(bitmap)) {
			bitmap.recycle();
		}
	}

	public static void recycle(Bitmap[] bitmaps) {
		if (bitmaps != null) {
			for (Bitmap bitmap : bitmaps) {
				recycle(bitmap);
			}
		}
	}
}
