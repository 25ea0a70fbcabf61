/*
 * Holds every player city from the 2001 reply and finds cities by id or by owner. It also caches
 * one view center: decode resets it, and the first getState call after that builds it from the
 * player's first city.
 */
package com.belleria.war2victory.data.net.map;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.city.CityEntry;
import com.belleria.war2victory.data.net.view.ViewState;

import java.util.ArrayList;

/** 2001: 世界上所有玩家的城市 */
public final class WorldCityPacket extends NetMessage {
	public final ArrayList<CityEntry> cities = new ArrayList<CityEntry>();
	/** 视图中心: 先为玩家的城市, 之后随选中的地图格 */
	private ViewState state;

	public WorldCityPacket() {
		this.type = 2001;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result <= 0) {
			return;
		}
		this.cities.clear();
		// Resetting state here lets the next getState recenter on the new city list.
		this.state = null;
		// The loop counts down from the leading count, so a count of 0 or less leaves the list
		// empty.
		for (int i = buffer.readInt(); i > 0; i--) {
			this.cities.add(CityEntry.read(buffer));
		}
	}

	/** 该城市 (x, y), 没有为null */
	public CityEntry getCityPosition(final long cityId) {
		// A linear scan in which the first match wins.
		for (final CityEntry city : this.cities) {
			if (city.id == cityId) {
				return city;
			}
		}
		return null;
	}

	/** 该玩家的 (第一座) 城市, 没有为null */
	public CityEntry findByOwner(final long playerId) {
		for (final CityEntry city : this.cities) {
			if (city.ownerId == playerId) {
				return city;
			}
		}
		return null;
	}

	/** 该玩家的视图中心, 没有城市为null */
	public ViewState getState(final long playerId) {
		final CityEntry city = findByOwner(playerId);
		// Only the first call after decode builds the state. Later calls return the cached one
		// even for another playerId, and a player with no city gets null while nothing is cached.
		if (this.state == null && city != null) {
			this.state = new ViewState();
			// col takes the city's x and row takes its y.
			this.state.col = city.x;
			this.state.row = city.y;
		}
		return this.state;
	}
}
