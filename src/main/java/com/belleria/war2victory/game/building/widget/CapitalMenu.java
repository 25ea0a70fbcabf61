/*
 * Shows a message dialog built from the capital's name, coordinates and score; for example, name
 * "A", x 3, y 5 and score 120 give "A [3,5] 120".
 */
package com.belleria.war2victory.game.building.widget;

import com.belleria.war2victory.data.net.map.CapitalTile;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;

/** 首都的菜单: 名字, 坐标与积分 */
public final class CapitalMenu {
	public void show(final CapitalTile capital) {
		DialogHelper.show(new MessageDialog(capital.name + " [" + capital.x + "," + capital.y + "] " + capital.score));
	}
}
