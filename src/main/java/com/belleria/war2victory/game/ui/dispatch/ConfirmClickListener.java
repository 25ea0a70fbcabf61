package com.belleria.war2victory.game.ui.dispatch;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.dispatch.DispatchResultMessage;

/**
 * Sends another dispatch to the page's nuclear site (25005, as the tile panel's attack does); the
 * page takes the reply.
 */
final class ConfirmClickListener implements View.OnClickListener {
	final DispatchDetailPage page;

	ConfirmClickListener(DispatchDetailPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View view) {
		GameActivity.instance.showLoading();
		((DispatchResultMessage) DataCenter.getInstance().getPacket(25005)).targetName = this.page.detail.name;
		DataCenter.getInstance().request(false, this.page, new int[] { 25005 });
	}
}
