/*
 * Detail button for an officer row: it sends a MoveRequest with the officer's x and y and the
 * batch dialog's panel, which is looked up through getPanel at click time.
 */
package com.belleria.war2victory.game.ui.release;

import android.view.View;

import com.belleria.war2victory.data.net.officer.OfficerEntry;
import com.belleria.war2victory.game.ui.release.request.MoveRequest;

final class OfficerDetailClickListener implements View.OnClickListener
{
	final OfficerListAdapter adapter;
	final OfficerEntry officer;
	
	OfficerDetailClickListener(OfficerListAdapter adapter, OfficerEntry officer)
	{
		this.adapter = adapter;
		this.officer = officer;
	}
	
	public void onClick(View v)
	{
		new MoveRequest(this.officer.x, this.officer.y, 
				this.adapter.panel.getPanel()).execute();
	}
}
