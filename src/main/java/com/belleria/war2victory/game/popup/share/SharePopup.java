/*
 * Shares a map tile to a chat channel. The dialog opens showing the text and coordinates, a 6002
 * chat send goes out with this object as the listener, and on success the dialog's text is
 * replaced by the server's reply.
 */
package com.belleria.war2victory.game.popup.share;

import android.content.Context;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.chat.ChatSendProtocol;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;
import com.belleria.war2victory.game.ui.popup.BasePopup;

/** 分享一个地图格: 文字与坐标经 6002 发到频道 (1 私聊, 4 世界), 显示服务器的回应 */
public final class SharePopup extends MessageDialog implements MessageListener {
	/**
	 * Chat channel number passed to the 6002 packet.
	 */
	private final int channel;
	/**
	 * Same text that the dialog starts with; kept so show() can send it.
	 */
	private final String text;

	public SharePopup(Context context, BasePopup parent, int channel, String message, int x, int y) {
		super(context, message + " [" + x + "," + y + "]");
		this.channel = channel;
		this.text = message + " [" + x + "," + y + "]";
	}

	public void show() {
		// The dialog is shown before the request, so it is on screen while loading is displayed.
		DialogHelper.show(this);
		GameActivity.instance.showLoading();
		((ChatSendProtocol) DataCenter.getInstance().getPacket(6002)).setMessage(this.channel, this.text);
		DataCenter.getInstance().request(false, this, new int[] { 6002 });
	}

	@Override
	public void onMessage(NetMessage msg) {
		GameActivity.instance.hideLoading();
		if (msg.result == 1) {
			// On success the reply replaces the shared text. On any other result the dialog keeps
			// its original text, and loading is hidden in both cases.
			setMessage(((ChatSendProtocol) msg).reply);
		}
	}
}
