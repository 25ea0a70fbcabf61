/*
 * Holds one production queue per building id in a private map, reachable through a single eagerly
 * created instance.
 */
package com.belleria.war2victory.game.ui.factory;

import com.belleria.war2victory.data.net.factory.ProductionQueue;

import java.util.HashMap;

/** 各工厂(按建筑id)的生产队列 */
public final class FactoryQueueManager {
	private static final FactoryQueueManager instance = new FactoryQueueManager();
	private final HashMap<Long, ProductionQueue> queues = new HashMap<Long, ProductionQueue>();

	public static FactoryQueueManager getInstance() {
		return instance;
	}

	/** 该工厂的队列, 没有为null */
	public ProductionQueue getQueue(final long buildingId) {
		// The long is boxed to look up the key; an unknown id gives null.
		return queues.get(buildingId);
	}
}
