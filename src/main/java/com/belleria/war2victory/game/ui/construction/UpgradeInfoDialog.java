/*
 * Shows the current level, the next level and its duration, all taken from building.info.
 * Confirming starts the upgrade with a requirement built from the same info.extra seconds.
 */
package com.belleria.war2victory.game.ui.construction;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.building.CityBuilding;
import com.belleria.war2victory.game.model.UpgradeRequirement;
import com.belleria.war2victory.game.ui.dialog.BaseDialog;
import com.belleria.war2victory.util.BitmapRecycler;

/** 升级信息 (17007): 现在的等级与下一级要的时间, 确定即升级 */
public final class UpgradeInfoDialog extends BaseDialog {
	private final CityBuilding building;

	public UpgradeInfoDialog(Context context, CityBuilding building) {
		super(context, context.getString(StringIds.upgradeInfoText, building.info.name, building.info.level,
				building.info.level + 1, BitmapRecycler.formatDuration(building.info.extra * 1000L)));
		this.building = building;
		confirmButton.setText(StringIds.buildingUpgrade);
	}

	@Override
	public void onConfirm() {
		// Passing false as the first argument and wrapping the same extra value keeps the request
		// consistent with the duration shown.
		building.upgrade(false, new UpgradeRequirement(building.info.extra));
	}
}
