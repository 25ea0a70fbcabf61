/*
 * Offers to finish a building's timer with gold. The message shows the building name, the price
 * from the cached packet 8020 and the player's gold from the cached packet 1005. Confirming marks
 * the building complete and sends the purchase.
 */
package com.belleria.war2victory.game.ui.construction;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.item.PriceEntry;
import com.belleria.war2victory.data.net.item.PriceListMessage;
import com.belleria.war2victory.data.net.player.PlayerInfo;
import com.belleria.war2victory.game.building.CityBuilding;
import com.belleria.war2victory.game.ui.dialog.BaseDialog;

/** 用金币加速建造或拆除: 8020 的价格与玩家的金币 (1005); 确定即购买 (8019), 即刻完成 */
public final class SpeedUpDialog extends BaseDialog {
	private final CityBuilding building;

	public SpeedUpDialog(Context context, CityBuilding building) {
		// The price is the first entry of the first group, so 8020 must hold at least one of each;
		// both packets are read from the cache without a new request.
		super(context, context.getString(StringIds.speedUpText, building.info.name,
				((PriceListMessage) DataCenter.getInstance().getPacket(8020)).groups.get(0).entries.get(0).price,
				((PlayerInfo) DataCenter.getInstance().getPacket(1005)).gold));
		this.building = building;
		confirmButton.setText(StringIds.buildingSpeedUp);
	}

	@Override
	public void onConfirm() {
		// The local state is set to complete before the purchase request is sent.
		building.markCompleteNow();
		building.buySpeedUp();
	}
}
