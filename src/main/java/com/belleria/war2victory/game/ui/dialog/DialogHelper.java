/*
 * Stack of shown dialogs. show wraps each dialog in a full-screen dimmed frame added to the game
 * activity and pushes it. dismissDialog pops only the top one, unregisters it and removes its
 * frame. The back key goes to the top dialog.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belleria.war2victory.activity.GameActivity;

import java.util.ArrayList;

/**
 * 对话框的显示与关闭：对话框盖在整个游戏画面上，后显示的在最上层
 */
public final class DialogHelper {
	/** 显示中的对话框，最后一个在最上层 */
	private static final ArrayList<PopupDialog> dialogs = new ArrayList<PopupDialog>();

	public static void show(PopupDialog dialog) {
		final GameActivity activity = GameActivity.instance;
		final FrameLayout frame = new FrameLayout(activity);
		// Translucent black dims the screen behind the dialog.
		frame.setBackgroundColor(0x99000000);
		// 截获点击，不传给下面的界面
		frame.setClickable(true);
		frame.addView(dialog.getView(), new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		// Kept on the dialog so dismissDialog can remove this exact frame.
		dialog.frame = frame;
		activity.addContentView(frame, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		dialogs.add(dialog);
	}

	/** 新的 activity 开始时没有对话框 */
	public static void clear() {
		dialogs.clear();
	}

	/** 返回键交给最上层的对话框；没有对话框时返回false */
	public static boolean onBackPressed() {
		// Short-circuits on an empty stack, so the activity handles back itself when no dialog is
		// open.
		return !dialogs.isEmpty() && dialogs.get(dialogs.size() - 1).onBackPressed();
	}

	/** 关闭最上层的对话框 */
	public static void dismissDialog() {
		if (dialogs.isEmpty()) {
			return;
		}
		// Only the last shown dialog is closed; with two open, the one shown first stays.
		final PopupDialog dialog = dialogs.remove(dialogs.size() - 1);
		// Unregistering before the view is removed stops the dialog's listeners even while its
		// frame is being detached.
		dialog.unregister();
		((ViewGroup) dialog.frame.getParent()).removeView(dialog.frame);
	}
}
