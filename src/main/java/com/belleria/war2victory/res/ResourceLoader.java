/*
 * An eagerly created singleton whose load does nothing, so calling it at any point has no effect.
 */
package com.belleria.war2victory.res;

/**
 * 游戏资源的加载（没有资源包要加载）
 */
public final class ResourceLoader {
	private static final ResourceLoader instance = new ResourceLoader();

	public static ResourceLoader getInstance() {
		return instance;
	}

	public void load() {
	}
}
