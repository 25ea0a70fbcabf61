/*
 * Provides one shared LocalServer whose building-service accessor always returns null, so every
 * caller has to handle the absent case.
 */
package com.belleria.war2victory.game.local;

/** 本地服务: 不连服务器时代替它。本项目总是连着服务器玩, 所以没有建筑服务 */
public final class LocalServer {
	/**
	 * Created eagerly when the class loads, so getInstance() needs no locking.
	 */
	private static final LocalServer instance = new LocalServer();

	public static LocalServer getInstance() {
		return instance;
	}

	/** 建筑服务, 在线时为null */
	public LocalBuildingService getBuildingService() {
		// Always null in this class, so a caller that dereferences the result without a check will
		// throw NullPointerException.
		return null;
	}
}
