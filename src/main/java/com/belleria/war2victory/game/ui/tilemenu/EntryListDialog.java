/*
 * Bookmark tab that loads the list with request 15014 and redraws it when the reply comes. The
 * reply to 15004, sent by RemoveEntryListener with this dialog as listener, starts another 15014
 * load, so each removal is followed by a fresh list from the server.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.content.Context;
import android.view.View;

import com.belleria.framework.view.DialogPosition;
import com.belleria.framework.view.PopupDialog;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.map.BookmarkListMessage;
import com.belleria.war2victory.game.ui.popup.LoadingPanel;

import java.util.ArrayList;

public final class EntryListDialog extends LoadingPanel {
	
	/**
	 * Shared with EntryAdapter, which reads it, and RemoveEntryListener, which removes from it
	 * before the server answers.
	 */
	ArrayList entries;
	
	private EntryAdapter adapter;
	
	private PopupDialog popup;

	public EntryListDialog(Context context) {
		super(context, false);
		
		setTitleRes(StringIds.bookmarks);
	}

	@Override
	public void onMessage(NetMessage message) {
		switch (message.type) {
		case 15014:
			entries = ((BookmarkListMessage) DataCenter.getInstance().getPacket(15014)).bookmarks;
			
			// The popup and adapter are built on the first reply only; later replies just tell the
			// popup its data changed.
			if (adapter == null) {
				adapter = new EntryAdapter(this);
				
				popup = PopupDialog.create(DialogPosition.MIDDLE);
				popup.setTitle(StringIds.bookmark_list);
				popup.setAdapter(adapter);
				popup.build();
				
				setBodyView(popup.getView());
			} else {
				popup.notifyDataChanged();
			}
			
			hideLoading();
			
			GameActivity.instance.hideLoading();
			break;
		case 15004:
			onLoadComplete();
			break;
		}
	}

	@Override
	public void onLoadComplete() {
		DataCenter.getInstance().request(false, this, new int[]{15014});
	}

}
