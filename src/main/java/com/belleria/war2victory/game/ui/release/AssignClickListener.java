/*
 * Assign button for the batch officer list: with at least one officer selected it sends a
 * ReleaseRequest in mode 0 with the dialog's selectedIds list. Otherwise it shows a tip asking the
 * player to pick an officer first.
 */
package com.belleria.war2victory.game.ui.release;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.release.request.ReleaseRequest;

final class AssignClickListener implements View.OnClickListener
{
	final BatchDialog panel;
	
	AssignClickListener(BatchDialog panel)
	{
	    this.panel = panel;
	}
	
	public void onClick(View v)
	{
		if (this.panel.selectedIds.size() > 0)
	    {
	    	new ReleaseRequest((byte) 0, this.panel.selectedIds, 
	    			this.panel).execute();
	    }
	    else // 选择武将
	    {
	    	MainInterface.getInstance().tipView.show(StringIds.select_officer_first);
	    }
	}
}
