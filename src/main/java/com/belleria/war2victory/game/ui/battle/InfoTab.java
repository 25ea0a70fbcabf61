/*
 * Siege dialog page that carries only its siegeInfoTab title and adds nothing else here.
 */
package com.belleria.war2victory.game.ui.battle;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.BaseDialog;

/**
 * A page of the siege dialog, known only by its place among the tabs.
 */
final class InfoTab extends BaseDialog {
	InfoTab(Context context) {
		super(context, StringIds.siegeInfoTab);
	}
}
