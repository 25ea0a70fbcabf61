/*
 * Header button handler: it shows loading and requests data id 11039; ReinforceResponseHandler
 * opens the detail dialog when the reply succeeds.
 */
package com.belleria.war2victory.game.ui.officers;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;

final class ReinforceClickListener implements View.OnClickListener {
	final ReinforceDialog page;

	ReinforceClickListener(ReinforceDialog dialog) {
		page = dialog;
	}

	@Override
	public void onClick(View v) {
		GameActivity.instance.showLoading();
		DataCenter.getInstance().request(false,
				new ReinforceResponseHandler(this),
				new int[] { 11039 });
	}
}
