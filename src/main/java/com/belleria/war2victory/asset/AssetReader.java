/*
 * Opens files from the app's assets as data streams. The reader keeps only the most recently
 * opened stream, and close closes that one.
 */
package com.belleria.war2victory.asset;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;

/** 读 assets 中的数据文件 */
public final class AssetReader {
	private final AssetManager assets;
	private DataInputStream stream;

	private AssetReader(final AssetManager assets) {
		this.assets = assets;
	}

	public static AssetReader get(final Context context) {
		return new AssetReader(context.getAssets());
	}

	/** 打开文件; 没有该文件时为null */
	public DataInputStream open(final String path) {
		try {
			this.stream = new DataInputStream(this.assets.open(path));
		} catch (IOException e) {
			// A missing or unreadable file gives null and clears the stored stream, so a later
			// close does nothing.
			this.stream = null;
		}
		return this.stream;
	}

	/**
	 * Errors while closing are swallowed, so close never throws.
	 */
	public void close() {
		try {
			if (this.stream != null) {
				this.stream.close();
			}
		} catch (IOException ignored) {
		}
	}
}
