/*
 * City-detail command page dialog, titled from a string resource, that holds an editable flag and
 * the CityDialog it belongs to, both readable within this package.
 */
package com.belleria.war2victory.game.ui.city.panel.command;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.city.panel.CityDialog;
import com.belleria.war2victory.game.ui.popup.BaseDialog;

/**
 * 城池详情的指挥页
 */
public final class CommandTab extends BaseDialog {
	final boolean editable;
	final CityDialog dialog;

	public CommandTab(Context context, boolean editable, CityDialog dialog) {
		super(context, StringIds.city_command_tab);
		this.editable = editable;
		this.dialog = dialog;
	}
}
