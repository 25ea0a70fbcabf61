/*
 * Upgrade confirmation with a fixed guide text. On confirm it hands the stored showSpeedUpAfter
 * flag to the building's confirmUpgrade, the same call UpgradeConfirmDialog makes.
 */
package com.belleria.war2victory.game.ui.construction;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.building.CityBuilding;
import com.belleria.war2victory.game.ui.dialog.BaseDialog;

/** 新手向导的升级确认 (17006) */
public final class GuideUpgradeDialog extends BaseDialog {
	private final CityBuilding building;
	private final boolean showSpeedUpAfter;

	public GuideUpgradeDialog(Context context, CityBuilding building, boolean showSpeedUpAfter) {
		super(context, StringIds.guideUpgradeText);
		this.building = building;
		this.showSpeedUpAfter = showSpeedUpAfter;
	}

	@Override
	public void onConfirm() {
		building.confirmUpgrade(showSpeedUpAfter);
	}
}
