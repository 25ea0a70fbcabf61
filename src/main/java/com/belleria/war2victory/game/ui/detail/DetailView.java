/*
 * Intelligence march page that wraps a ListPanel. createBody builds the list, refresh redraws it
 * and release pauses it, so neither refresh nor release may run before createBody.
 */
package com.belleria.war2victory.game.ui.detail;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.infolist.ListPanel;
import com.belleria.war2victory.game.ui.popup.BaseDialog;

/**
 * 情报窗口的行军页: ListPanel 的行军表, 点一行看详情。release 时不再侦听行军数据
 */
public final class DetailView extends BaseDialog {
	private ListPanel list;

	public DetailView(Context context) {
		super(context, StringIds.intelListTitle);
	}

	@Override
	public View createBody() {
		list = new ListPanel(context, getPanel());
		return list.createContent();
	}

	@Override
	public void refresh() {
		list.refresh();
	}

	public void release() {
		list.onPause();
	}
}
