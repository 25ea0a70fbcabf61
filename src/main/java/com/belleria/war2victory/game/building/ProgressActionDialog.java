/*
 * Dialog showing a building's name and remaining build or demolish time, whose confirm button asks
 * the building to speed up.
 */
package com.belleria.war2victory.game.building;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog.BaseDialog;
import com.belleria.war2victory.util.BitmapRecycler;

/** 建造或拆除的进度: 剩余时间, 确定即加速 */
final class ProgressActionDialog extends BaseDialog {
	private final CityBuilding building;

	ProgressActionDialog(final CityBuilding building) {
		// The message is formatted once from info.name and info.remainingTime, so the time shown
		// stays fixed while the dialog is open.
		super(GameActivity.instance, GameActivity.instance.getString(StringIds.buildingProgressText,
				building.info.name, BitmapRecycler.formatRemaining(building.info.remainingTime)));
		this.building = building;
		// confirmButton exists only after the super call, so its label can be replaced only here.
		confirmButton.setText(StringIds.buildingSpeedUp);
	}

	@Override
	public void onConfirm() {
		building.speedUpIfBusy();
	}
}
