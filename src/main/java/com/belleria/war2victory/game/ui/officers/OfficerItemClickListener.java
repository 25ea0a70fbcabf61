/*
 * Click handler for one officer row; it passes that row's position to the panel that owns the
 * adapter, which sends the reinforce request.
 */
package com.belleria.war2victory.game.ui.officers;

import android.view.View;

final class OfficerItemClickListener implements View.OnClickListener {
	final OfficerListAdapter adapter;
	final int position;

	OfficerItemClickListener(final OfficerListAdapter listAdapter, final int pos) {
		adapter = listAdapter;
		position = pos;
	}

	@Override
	public final void onClick(final View v) {
		adapter.owner.openRecordDetail(position);
	}
}
