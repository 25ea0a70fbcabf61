/*
 * On a successful 11039 reply, opens an OfficerDetailDialog for the clicked row's army, attached
 * to the ReinforceDialog's panel, and then hides the loading indicator. Other results and message
 * types open nothing and leave loading as it is.
 */
package com.belleria.war2victory.game.ui.officers;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;

final class ReinforceItemResponseHandler implements MessageListener {
	final ReinforceItemClickListener clickListener;

	ReinforceItemResponseHandler(ReinforceItemClickListener listener) {
		clickListener = listener;
	}

	@Override
	public void onMessage(NetMessage msg) {
		switch (msg.type) {
		case 11039:
			if (msg.result == 1) {
				new OfficerDetailDialog(
						clickListener.adapter.owner
								.context,
						clickListener.adapter.owner
								.getPanel(),
						clickListener.army, clickListener.adapter.owner)
						.showPanel();

				GameActivity.instance.hideLoading();
			}
			break;

		}
	}
}
