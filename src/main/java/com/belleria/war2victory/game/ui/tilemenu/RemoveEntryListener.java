/*
 * Remove button of a bookmark row, holding the position and entry captured at bind time.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.map.Bookmark;
import com.belleria.war2victory.data.net.map.RemoveBookmarkMessage;

final class RemoveEntryListener implements View.OnClickListener {

	final EntryAdapter adapter;
	
	final int row;
	final int column;
	final Bookmark entry;
	
	RemoveEntryListener(EntryAdapter adapter, int row, int column, Bookmark entry) {
		this.adapter = adapter;
		this.row = row;
		this.column = column;
		this.entry = entry;
	}
	
	public void onClick(View v) {
		GameActivity.instance.showLoading();
		
		// The shared 15004 packet gets this row's position before it is sent.
		RemoveBookmarkMessage data = (RemoveBookmarkMessage)DataCenter.getInstance().getPacket(15004);
		data.setPosition(row, column);
		
		if (entry != null) {
			// The entry leaves the local list at once; the list is reloaded when 15004 answers.
			adapter.owner.entries.remove(entry);
		}
		
		// Passing the owner routes the reply to EntryListDialog.onMessage, whose 15014 reload
		// hides the loading shown above.
		DataCenter.getInstance().request(false, adapter.owner, new int[]{15004});
	}
	
}
