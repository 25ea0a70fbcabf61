/*
 * Siege dialog page titled by siegeMapTab that keeps a reference to its SiegeDialog and adds
 * nothing else here.
 */
package com.belleria.war2victory.game.ui.battle;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.BaseDialog;

/**
 * The siege dialog's map page (opened on 3012), known only by its place among the tabs.
 */
final class CityMapTab extends BaseDialog {
	final SiegeDialog dialog;

	CityMapTab(Context context, SiegeDialog dialog) {
		super(context, StringIds.siegeMapTab);
		this.dialog = dialog;
	}
}
