package com.belleria.war2victory.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belleria.war2victory.activity.GameActivity;

/**
 * 图片加载
 */
public final class ImageLoader {
	/** 按资源id加载位图 */
	public static Bitmap loadBitmap(int resId) {
		return BitmapFactory.decodeResource(GameActivity.instance.getResources(), resId);
	}
}
