package com.belleria.war2victory.game.popup.share;

import android.content.Context;

import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;
import com.belleria.war2victory.game.ui.popup.BasePopup;

/** 分享一个地图格: 要分享的文字与坐标 (频道: 1 私聊, 4 世界) */
public final class SharePopup extends MessageDialog {

	public SharePopup(Context context, BasePopup parent, int channel, String message, int x, int y) {
		super(context, message + " [" + x + "," + y + "]");
	}

	public void show() {
		DialogHelper.show(this);
	}
}
