/*
 * Keeps the march list (15015) counting down. While at least one listener is registered, this
 * object observes the game timer tick. On each tick it lowers every march's remaining seconds and
 * notifies the listeners. The list itself lives in the DataCenter's 15015 packet, so a new reply
 * replaces what is counted down.
 */
package com.belleria.war2victory.game.server.march;

import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.map.MarchData;
import com.belleria.war2victory.data.net.map.MarchManager;
import com.belleria.war2victory.game.event.GameEventBus;
import com.belleria.war2victory.game.event.GameEventType;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * 行军数据: 地图的行军 (15015). 有侦听者时每秒倒数各行军的剩余时间, 并通知侦听者
 */
public final class DataManager implements Observer {
	private static final DataManager instance = new DataManager();

	/**
	 * Holds no duplicates, because addListener checks contains first.
	 */
	private final ArrayList<DataListener> listeners = new ArrayList<DataListener>();

	public static DataManager getInstance() {
		return instance;
	}

	public void addListener(final DataListener listener) {
		if (!this.listeners.contains(listener)) {
			this.listeners.add(listener);
		}
		// Registers with the tick event every time a listener is added, even when the listener was
		// already present.
		GameEventBus.getInstance().register(GameEventType.TIMER_TICK, this);
	}

	public void removeListener(final DataListener listener) {
		this.listeners.remove(listener);
		// Stops observing ticks once the last listener is gone, so the countdown pauses when
		// nothing is watching.
		if (this.listeners.isEmpty()) {
			GameEventBus.getInstance().deleteObserver(this);
		}
	}

	/** 15015 的行军 */
	public ArrayList<MarchData> getMarchList() {
		// Returns the packet's own list, so changes made here, such as the countdown, act on the
		// DataCenter's data.
		return ((MarchManager) DataCenter.getInstance().getPacket(15015)).marches;
	}

	/** 该id的行军, 没有为null */
	public MarchData findById(final long id) {
		// Linear search over the current list. The first match wins.
		for (final MarchData march : this.getMarchList()) {
			if (march.id == id) {
				return march;
			}
		}
		return null;
	}

	@Override
	public void update(final Observable tick, final Object event) {
		for (final MarchData march : this.getMarchList()) {
			// Stops at 0 so remaining time never goes negative. For example, 1 becomes 0 on the
			// next tick and then stays at 0.
			if (march.remainingSeconds > 0L) {
				march.remainingSeconds--;
			}
		}
		// Iterates over a copy, so a listener can remove itself inside onDataUpdated without a
		// ConcurrentModificationException.
		for (final DataListener listener : new ArrayList<DataListener>(this.listeners)) {
			listener.onDataUpdated();
		}
	}
}
