/*
 * Third main button. A tap requests packets 11001 and 11027, and a successful reply opens the
 * officer tab window.
 */
package com.belleria.war2victory.game.ui.mainui.buttons;

import android.content.Context;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.game.ui.mainui.button.MainUiButton;
import com.belleria.war2victory.game.ui.officers.OfficerTabsDialog;

/**
 * 主界面的第三个按钮: 请求武将记录与武将 (11001, 11027), 回应后打开武将窗口
 */
public final class OfficersMainButton extends MainUiButton implements MessageListener {

	public OfficersMainButton(Context context) {
		super(context, 0);
		setLabelRes(StringIds.gc);
		setIconRes(DrawableIds.main_third);
	}

	@Override
	public void onClick() {
		DataCenter.getInstance().request(true, this, new int[] { 11001, 11027 });
	}

	@Override
	public void onMessage(NetMessage message) {
		GameActivity.instance.hideLoading();
		// Unlike the other data buttons, this one opens its window only when the result is 1; any
		// other result just hides the loading indicator.
		if (message.result == 1) {
			new OfficerTabsDialog(getContext()).showPanel();
		}
	}
}
