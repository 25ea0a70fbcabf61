/*
 * Short toast message for a string resource; it needs only a Context, not a game dialog.
 */
package com.belleria.war2victory.game.ui.info;

import android.content.Context;
import android.widget.Toast;

/**
 * 不需要游戏窗口的简短提示，服务中也可使用
 */
public final class InfoPopup {
	public static void show(Context context, int textId) {
		Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
	}
}
