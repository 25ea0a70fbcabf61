/*
 * Asks the player to confirm an upgrade. It shows the next level and the duration from the
 * UpgradeRequirement, then calls confirmUpgrade with the stored showSpeedUpAfter flag.
 */
package com.belleria.war2victory.game.ui.construction;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.building.CityBuilding;
import com.belleria.war2victory.game.model.UpgradeRequirement;
import com.belleria.war2victory.game.ui.dialog.BaseDialog;
import com.belleria.war2victory.util.BitmapRecycler;

/** 确认升级 (17006) */
public final class UpgradeConfirmDialog extends BaseDialog {
	private final CityBuilding building;
	private final boolean showSpeedUpAfter;

	public UpgradeConfirmDialog(Context context, CityBuilding building, boolean showSpeedUpAfter,
			UpgradeRequirement requirement) {
		super(context, context.getString(StringIds.upgradeConfirmText, building.info.name, building.info.level + 1,
				BitmapRecycler.formatDuration(requirement.seconds * 1000L)));
		this.building = building;
		this.showSpeedUpAfter = showSpeedUpAfter;
	}

	@Override
	public void onConfirm() {
		building.confirmUpgrade(showSpeedUpAfter);
	}
}
