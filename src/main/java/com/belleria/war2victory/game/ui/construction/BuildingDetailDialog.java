/*
 * Shows a building's name and level, plus its remaining time while its status is 1 or 2.
 * Confirming asks the building to send a demolish request.
 */
package com.belleria.war2victory.game.ui.construction;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.building.CityBuilding;
import com.belleria.war2victory.game.ui.dialog.BaseDialog;
import com.belleria.war2victory.util.BitmapRecycler;

/** 建筑详情 (17007): 名字、等级、忙碌时的剩余时间; 确定即拆除一级 (17005) */
public final class BuildingDetailDialog extends BaseDialog {
	private final CityBuilding building;

	public BuildingDetailDialog(Context context, CityBuilding building) {
		// Status 1 or 2 selects the busy text with the formatted remaining time; any other status
		// uses the idle text with name and level only.
		super(context, building.info.status == 1 || building.info.status == 2
				? context.getString(StringIds.buildingDetailBusy, building.info.name, building.info.level,
						BitmapRecycler.formatRemaining(building.info.remainingTime))
				: context.getString(StringIds.buildingDetailIdle, building.info.name, building.info.level));
		this.building = building;
		confirmButton.setText(StringIds.buildingDemolish);
	}

	@Override
	public void onConfirm() {
		building.sendDemolish();
	}
}
