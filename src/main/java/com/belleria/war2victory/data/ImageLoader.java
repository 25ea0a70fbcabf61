/*
 * Loads bitmaps on the calling thread through GameActivity.instance. Lookups by kind go through
 * one static cache shared by all the name and id overloads. release drops entries by name across
 * all kinds.
 */
package com.belleria.war2victory.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.belleria.war2victory.activity.GameActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 图片加载：资源图片按id，游戏图片按名字与种类（GameConfig）从 assets/种类/名字.png 读取。
 * 没有的图片用该种类的占位图（assets/种类/placeholder.png），不返回null。
 */
public final class ImageLoader {
	/** 已读取的图片，键为 种类/名字 */
	private static final HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();

	/** 按资源id加载位图 */
	public static Bitmap loadBitmap(int resId) {
		// Resource loads are not cached, so each call decodes the bitmap again.
		return BitmapFactory.decodeResource(GameActivity.instance.getResources(), resId);
	}

	/** 按名字与种类加载图片 */
	public static Bitmap load(String name, String kind) {
		final String key = kind + "/" + name;
		Bitmap bitmap = cache.get(key);
		if (bitmap == null) {
			// Name 12 with kind head gives the key head/12 and reads head/12.png, then
			// head/placeholder.png.
			bitmap = read(key + ".png");
			if (bitmap == null) {
				bitmap = read(kind + "/placeholder.png");
			}
			// A placeholder result is stored under the item's own key, so the real file is not
			// looked for again until release. A null result is read again on the next call.
			cache.put(key, bitmap);
		}
		return bitmap;
	}

	/** 把图片设到视图上 */
	public static void load(Object id, String kind, ImageView view) {
		view.setImageBitmap(load(String.valueOf(id), kind));
	}

	/** 把图片交给回调，并返回它 */
	public static Bitmap load(Object id, String kind, ImageCallback callback) {
		final Bitmap bitmap = load(String.valueOf(id), kind);
		if (callback != null) {
			callback.onBitmapLoaded(bitmap);
		}
		return bitmap;
	}

	/** 不再需要的图片，下次重新读取 */
	public static void release(String name) {
		// Matches by name across every kind: release("12") clears both army/12 and head/12. The
		// bitmaps themselves are not recycled here.
		cache.keySet().removeIf(key -> key.endsWith("/" + name));
	}

	private static Bitmap read(String path) {
		try {
			final InputStream in = GameActivity.instance.getAssets().open(path);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// Missing files come back as null, so load can fall back to the placeholder.
			return null;
		}
	}
}
