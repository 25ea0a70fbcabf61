/*
 * Three-tab officer dialog holding the officer list, the reinforcements page and a ListPageHost
 * page. The title is followed by the officer limit, formatted into a string resource. The list
 * page is set as the listener on packet 11027 after onLoad and again on resume. onPause clears
 * that listener, so 11027 messages reach the list page only while the dialog is active.
 */
package com.belleria.war2victory.game.ui.officers;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.model.CityManager;
import com.belleria.war2victory.game.tables.OfficerLimits;
import com.belleria.war2victory.game.ui.popup.BaseDialog;
import com.belleria.war2victory.game.ui.popup.TabbedDialog;

public final class OfficerTabsDialog extends TabbedDialog {
	private final OfficerListPanel listPage;
	private final ReinforceDialog reinforcePage;

	public OfficerTabsDialog(Context context) {
		super(context, null, (byte) 0);

		String title = context.getString(StringIds.gc);
		int max = OfficerLimits.getLimit();
		String format = context.getString(StringIds.eH);

		// format takes one integer argument; with a limit of 20, the formatted text holds 20 and
		// is appended to the title.
		String maxString = String.format(format, max);
		setTitle(title + maxString);

		setMenuId(19000);
		setTypeId(10);

		listPage = new OfficerListPanel(context);
		addTab(listPage);
		reinforcePage = new ReinforceDialog(context);
		addTab(reinforcePage);
		addTab(new ListPageHost(getContext()));

		onLoad();
		((CityManager) DataCenter
				.getInstance().getPacket(11027))
				.setListener(listPage);
	}

	public final OfficerListPanel getListPage() {
		return listPage;
	}

	@Override
	public void onResume() {
		// Resuming listens for data 11027 again and refreshes only the selected tab.
		((CityManager) DataCenter
				.getInstance().getPacket(11027))
				.setListener(listPage);
		BaseDialog page = selectTab(getCurrentTab());
		page.refresh();
	}

	/**
	 * Pausing clears the listener, so data updates no longer reach the list tab until it resumes.
	 */
	@Override
	public void onPause() {
		((CityManager) DataCenter
				.getInstance().getPacket(11027))
				.setListener((MessageListener) null);
	}

}
