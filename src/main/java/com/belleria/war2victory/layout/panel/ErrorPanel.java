package com.belleria.war2victory.layout.panel;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.BasePopup;

/**
 * 服务器列表面板（服务器列表尚未接入，只有标题）
 */
public final class ErrorPanel extends BasePopup {

	public ErrorPanel(BasePopup parent) {
		super(GameActivity.instance, parent);
		setTitleRes(StringIds.serverListTitle);
	}

	public void show() {
		dismissPanel();
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}
}
