/*
 * Image-load callback bound to one WorldMapView and a name; when the bitmap arrives, it is put
 * into that view's namedBitmaps under the name.
 */
package com.belleria.war2victory.game.building;

import android.graphics.Bitmap;

import com.belleria.war2victory.data.ImageCallback;

/** 按名字加载的地图图片到达时存入世界地图 */
final class NamedBitmapCallback implements ImageCallback {
	private final WorldMapView view;
	private final String name;

	NamedBitmapCallback(final WorldMapView view, final String name) {
		this.view = view;
		this.name = name;
	}

	@Override
	public void onBitmapLoaded(final Bitmap bitmap) {
		this.view.namedBitmaps.put(this.name, bitmap);
	}
}
