/*
 * A NetTask that sends 11002 with the army id as the city id. On a result-1 reply it opens a
 * CityDialog using the city level from the reply. The constructor calls init itself.
 */
package com.belleria.war2victory.game.action.officer.request;

import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.city.CityDetailRequest;
import com.belleria.war2victory.game.action.officer.params.ReinforceParams;
import com.belleria.war2victory.game.server.task.NetTask;
import com.belleria.war2victory.game.ui.city.panel.CityDialog;

/**
 * 请求武将详情 (11002), 回应后打开详情面板 (CityDialog)
 */
public final class ReinforceRequest extends NetTask {
	private final ReinforceParams params;

	public ReinforceRequest(final ReinforceParams params) {
		this.params = params;
		// init runs last, after params is set.
		init();
	}

	@Override
	public void sendRequest() {
		((CityDetailRequest) dataCenter.getPacket(11002)).setCityId(params.armyId);
		dataCenter.request(false, this, new int[] { 11002 });
	}

	@Override
	public void handleResponse(final NetMessage message) {
		// Loading is hidden for every result; results other than 1 open nothing.
		activity.hideLoading();
		if (message.result == 1) {
			new CityDialog(activity, params.source, params.main, params.type,
					((CityDetailRequest) message).city.level).showPanel();
		}
	}
}
