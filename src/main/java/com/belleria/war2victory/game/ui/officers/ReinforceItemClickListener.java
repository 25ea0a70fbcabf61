/*
 * Click handler for one reinforcement row's arrow. It keeps that row's ArmyInfo, shows loading and
 * requests data 11039; its response handler then opens the detail dialog for that army.
 */
package com.belleria.war2victory.game.ui.officers;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.officer.ArmyInfo;

final class ReinforceItemClickListener implements View.OnClickListener {
	final ReinforceListAdapter adapter;
	final ArmyInfo army;

	ReinforceItemClickListener(ReinforceListAdapter listAdapter,
			ArmyInfo armyInfo) {
		adapter = listAdapter;
		army = armyInfo;
	}

	@Override
	public final void onClick(View v) {
		GameActivity.instance.showLoading();
		DataCenter.getInstance().request(false,
				new ReinforceItemResponseHandler(this),
				new int[] { 11039 });
	}
}
