/*
 * Receives a loaded bitmap; ImageLoader calls it synchronously, before returning the same bitmap.
 */
package com.belleria.war2victory.data;

import android.graphics.Bitmap;

/**
 * 图片加载完成的回调
 */
public interface ImageCallback {
	void onBitmapLoaded(Bitmap bitmap);
}
