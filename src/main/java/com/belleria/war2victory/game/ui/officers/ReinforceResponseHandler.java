/*
 * On a successful 11039 reply, opens an OfficerDetailDialog with a null army, attached to the
 * ReinforceDialog's panel, and then hides the loading indicator. Failed replies and other message
 * types do nothing here.
 */
package com.belleria.war2victory.game.ui.officers;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;

final class ReinforceResponseHandler implements MessageListener {
	final ReinforceClickListener clickListener;

	ReinforceResponseHandler(ReinforceClickListener listener) {
		clickListener = listener;
	}

	@Override
	public void onMessage(NetMessage msg) {
		switch (msg.type) {
		case 11039:
			if (msg.result == 1) {
				new OfficerDetailDialog(
						clickListener.page
								.context,
						clickListener.page
								.getPanel(),
						null, clickListener.page)
						.showPanel();

				GameActivity.instance.hideLoading();
			}
			break;
		}
	}
}
