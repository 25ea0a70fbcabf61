/*
 * Counts down building and demolition timers. Each CityBuilding added is stepped by one second on
 * every TIMER_TICK event, and it is dropped once its time reaches zero or its status leaves 1 and
 * 2. The manager stops observing the bus when no buildings are left.
 */
package com.belleria.war2victory.game.ui.construction;

import com.belleria.war2victory.game.building.CityBuilding;
import com.belleria.war2victory.game.event.GameEventBus;
import com.belleria.war2victory.game.event.GameEventType;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/** 建造与拆除的计时: 每秒减少忙碌建筑的剩余时间, 到0时放下它 (建筑的气泡随之通知结束) */
public final class BuildTimerManager implements Observer {
	/**
	 * Created lazily on first use; no locking, so access is expected from a single thread.
	 */
	private static BuildTimerManager instance;
	private final ArrayList<CityBuilding> buildings = new ArrayList<CityBuilding>();

	public static BuildTimerManager getInstance() {
		if (instance == null) {
			instance = new BuildTimerManager();
		}
		return instance;
	}

	public void add(final CityBuilding building) {
		if (!buildings.contains(building)) {
			buildings.add(building);
		}
		// Registers on every add, so the ticks resume after update has removed this observer from
		// an emptied list.
		GameEventBus.getInstance().register(GameEventType.TIMER_TICK, this);
	}

	@Override
	public void update(final Observable observable, final Object event) {
		// Walks backwards so that remove(i) does not shift the entries still to be visited.
		for (int i = buildings.size() - 1; i >= 0; i--) {
			final CityBuilding building = buildings.get(i);
			// Clamped at zero: 1500 ms becomes 500 ms, then 0 on the next tick rather than a
			// negative value.
			building.info.remainingTime = Math.max(0L, building.info.remainingTime - 1000L);
			if (building.info.remainingTime == 0L || (building.info.status != 1 && building.info.status != 2)) {
				buildings.remove(i);
			}
		}
		if (buildings.isEmpty()) {
			GameEventBus.getInstance().deleteObserver(this);
		}
	}
}
