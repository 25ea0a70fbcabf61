/*
 * Opens a DetailDialog for the clicked group. The record is read from the adapter's current page
 * at click time, so a reload between bind and click changes which group opens.
 */
package com.belleria.war2victory.game.ui.officers;

import android.view.View;

import com.belleria.war2victory.data.net.model.OfficerGroup;

final class RecordClickListener implements View.OnClickListener {
	final PagedRecordAdapter adapter;
	final int position;

	RecordClickListener(final PagedRecordAdapter recordAdapter, final int pos) {
		adapter = recordAdapter;
		position = pos;
	}

	@Override
	public final void onClick(final View v) {
		new DetailDialog(adapter.host.context,
				adapter.host.getPanel(),
				((OfficerGroup) adapter.pageItems.get(position)).detail)
				.showPanel();
	}
}
