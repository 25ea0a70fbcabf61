/*
 * City-detail page dialog titled from a string resource; it only records the leader flag passed
 * in, for other code in this package to read.
 */
package com.belleria.war2victory.game.ui.city.panel.action;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.BaseDialog;

/**
 * 城池详情的操作页
 */
public final class ActionTab extends BaseDialog {
	final boolean leader;

	public ActionTab(Context context, boolean leader) {
		super(context, StringIds.city_action_tab);
		this.leader = leader;
	}
}
