/*
 * Builds one ItemSelectDialog tab per army in the cached 10005 packet, in packet order, then loads
 * the tabs. getArmyType reports the type of the army on the selected tab.
 */
package com.belleria.war2victory.game.ui.selection;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.army.ArmyData;
import com.belleria.war2victory.data.net.army.ArmyInfoData;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.popup.TabbedDialog;

/**
 * 军队物品面板: 每个兵种的军队 (10005) 一页物品
 */
public final class ArmyItemPanel extends TabbedDialog {

	public ArmyItemPanel(Context context, BasePopup parent) {
		super(context, parent, (byte) 0);
		setTitleRes(StringIds.army_items_title);
		for (final ArmyData army : ((ArmyInfoData) DataCenter.getInstance().getPacket(10005)).armies) {
			addTab(new ItemSelectDialog(context, army));
		}
		onLoad();
	}

	/** 选中页的兵种 */
	public byte getArmyType() {
		// Valid only after onLoad has selected a tab.
		return ((ItemSelectDialog) getTab(getCurrentTab())).getArmyType();
	}
}
