/*
 * The entry point for ActionDialog. The resource-id overload resolves its text through
 * GameActivity.instance and passes it to the string overload, which hands the new dialog to
 * DialogHelper.show.
 */
package com.belleria.war2victory.util;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;

/**
 * 显示一条消息，唯一的按钮执行给定的侦听
 */
public final class ActionSender {

	public static void show(int textRes, View.OnClickListener listener) {
		show(GameActivity.instance.getString(textRes), listener);
	}

	public static void show(String text, View.OnClickListener listener) {
		DialogHelper.show(new ActionDialog(text, listener));
	}
}
