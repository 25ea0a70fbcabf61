/*
 * Shows a popup whose body is a middle-positioned PopupDialog list filled by RatingListAdapter,
 * with this panel registered as the list's item listener. Tapping a row reads that row's
 * RatingItem and asks the game controller to switch to the server with that item's name. show only
 * opens the panel, and the resume and pause hooks do nothing.
 */
package com.belleria.war2victory.layout.panel;

import android.view.View;
import android.widget.AdapterView;

import com.belleria.framework.view.DialogPosition;
import com.belleria.framework.view.PopupDialog;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.login.RatingItem;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.settings.RatingListAdapter;

/**
 * 服务器列表面板：登录服务器 2 的服务器，点一行切换到该服务器
 */
public final class ServerListPanel extends BasePopup implements AdapterView.OnItemClickListener {

	public ServerListPanel(BasePopup parent) {
		super(GameActivity.instance, parent);
		setTitleRes(StringIds.serverListTitle);
		final PopupDialog list = PopupDialog.create(DialogPosition.MIDDLE);
		list.setAdapter(new RatingListAdapter());
		list.getListView().setOnItemClickListener(this);
		setPanelView(list.build());
	}

	public void show() {
		showPanel();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GameActivity.instance.getGameController().switchServer(((RatingItem) parent.getItemAtPosition(position)).name);
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}
}
