/*
 * Tab page that shows the player's officers as a paged list and reacts to messages for data id
 * 11027. createBody builds the adapter and the pager from armyCount. On a successful 11027
 * message, refresh re-sorts the shared armies list with OfficerComparator, redraws, and resets the
 * pager when the count has changed. A row click shows loading and sends a ReinforceRequest for
 * that army.
 */
package com.belleria.war2victory.game.ui.officers;

import android.content.Context;
import android.view.View;

import com.belleria.framework.view.PagedListView;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.officer.ArmyInfo;
import com.belleria.war2victory.data.net.model.CityManager;
import com.belleria.war2victory.game.action.officer.params.ReinforceParams;
import com.belleria.war2victory.game.action.officer.request.ReinforceRequest;
import com.belleria.war2victory.game.ui.popup.BaseDialog;

import java.util.Collections;
import java.util.List;

public final class OfficerListPanel extends BaseDialog implements
		MessageListener {
	CityManager officerData = (CityManager) DataCenter
			.getInstance().getData(11027);

	private final Context context;
	private PagedListView pager;
	private OfficerListAdapter adapter;
	private int lastCount;
	View firstItemView;

	public OfficerListPanel(Context context) {
		super(context, StringIds.fl);

		this.context = context;
	}

	// Looks up an officer by id; null when none matches.
	static ArmyInfo findOfficer(OfficerListPanel panel, long id) {
		// A linear scan; when ids repeat, the first match wins.
		List armies = panel.officerData.armies;
		ArmyInfo army;
		for (int i = 0; i < armies.size(); i++) {
			army = (ArmyInfo) armies.get(i);
			if (army.id == id) {
				return army;
			}
		}
		return null;
	}

	@Override
	public View createHeader() {
		return null;
	}

	/**
	 * index is a position in the sorted armies list, the same list the adapter rows read, so a row
	 * click maps to the army it showed.
	 */
	public final void openRecordDetail(final int index) {
		GameActivity.instance.showLoading();
		ArmyInfo armyInfo = (ArmyInfo) officerData.armies
				.get(index);
		ReinforceParams params = new ReinforceParams();
		params.armyId = armyInfo.id;
		params.source = getPanel();
		params.type = armyInfo.type;
		// The stored int flag becomes a boolean: only 1 counts as main.
		params.main = armyInfo.main == 1;
		params.forced = false;
		new ReinforceRequest(params).sendRequest();
	}

	@Override
	public void onMessage(final NetMessage msg) {
		switch (msg.type) {
		case 11027:
			if (msg.result == 1) {
				refresh();
			}
			break;
		}
	}

	@Override
	public View createBody() {
		// lastCount holds the count the pager was built with, so refresh can tell when armies were
		// added or removed.
		lastCount = officerData.armyCount;
		adapter = new OfficerListAdapter(this, context);
		pager = new PagedListView(
				GameActivity.instance, adapter);
		pager.setTitle(StringIds.ql);
		pager.setTotalCount(officerData.armyCount);
		pager.listView.setup();
		return pager.build();
	}

	@Override
	public void refresh() {
		// adapter stays null until createBody runs, so a refresh that arrives earlier does
		// nothing.
		if (adapter != null) {
			OfficerComparator comparator = new OfficerComparator(this);
			Collections.sort(officerData.armies, comparator);

			pager.notifyDataChanged();
			// Example: the pager was built for 5 armies and the message brings 6, so the pager is
			// reset and given the new total of 6.
			if (lastCount != officerData.armyCount) {
				lastCount = officerData.armyCount;
				pager.reset();
				pager.setTotalCount(officerData.armyCount);
			}
		}
	}

	public View getFirstItemView() {
		return firstItemView;
	}

}
