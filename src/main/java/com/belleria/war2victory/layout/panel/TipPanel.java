/*
 * A thin MessageDialog with two ways in: a ready message string, or a resource id resolved against
 * GameActivity.instance.
 */
package com.belleria.war2victory.layout.panel;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;

/**
 * 提示框
 */
public final class TipPanel extends MessageDialog {

	public TipPanel(String message) {
		super(message);
	}

	public TipPanel(int messageRes) {
		super(GameActivity.instance, messageRes);
	}
}
