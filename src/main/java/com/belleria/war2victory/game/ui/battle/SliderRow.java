/*
 * Builds one unit row of the deploy panel from an ArmyEntry. It looks up the unit's config for the
 * account's faction, inflates the row layout, and adds a GameSeekBar ranging from 0 to the entry's
 * count, whose changes go to a SliderChangeListener. The seek bar is put in the panel's seekBars
 * under the unit id, and the listener reads it there when summing upkeep. The row starts at value
 * 0 and shows "0".
 */
package com.belleria.war2victory.game.ui.battle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.data.NameTable;
import com.belleria.war2victory.data.net.army.ArmyEntry;
import com.belleria.war2victory.data.net.map.UnitConfig;
import com.belleria.war2victory.game.building.ArmyTypes;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;

final class SliderRow {
	private final ArmyEntry data;
	private final ImageView iconView;
	private final TextView nameView;
	/**
	 * The entry's kind serves as the unit id for the config lookup, the icon, the name and the
	 * seekBars key.
	 */
	final int id;
	final UnitConfig unitInfo;
	final int speed;
	public View view;
	final TextView valueView;
	/**
	 * The load this row last added to the panel's capacity, so the listener can subtract it before
	 * adding the new load.
	 */
	double lastDelta;
	final GameSeekBar seekBar;
	final GeneralDeployPanel owner;

	public SliderRow(GeneralDeployPanel generalDeployPanel, Context context, ArmyEntry entry) {
		owner = generalDeployPanel;
		data = entry;
		id = data.kind;
		// 获取表里配置
		unitInfo = owner.fieldConfig.getUnit(AccountData.faction, id);
		// speed comes from the unit's config; SliderChangeListener compares it to find the
		// slowest selected unit.
		this.speed = unitInfo.speed;
		// 显示界面
		view = View.inflate(context, LayoutIds.armySliderRow, null);
		iconView = (ImageView) view.findViewById(ViewIds.armyIcon);
		nameView = (TextView) view.findViewById(ViewIds.armyName);
		valueView = (TextView) view.findViewById(ViewIds.armyCount);
		LinearLayout unitSlider = (LinearLayout) view
				.findViewById(ViewIds.armySlider);
		seekBar = new GameSeekBar(context,
				new SliderChangeListener(this, generalDeployPanel), 0,
				data.count);
		seekBar.setValue(0);
		unitSlider.addView(seekBar);
		owner.seekBars.put(this.id, this.seekBar);
		// 填充数据
		ImageLoader.load(ArmyTypes.iconName(id, AccountData.faction), GameConfig.army, this.iconView);
		nameView.setText(NameTable.getName(AccountData.faction, id));
		// textBuilder belongs to the panel and is shared by all rows and the listener, so it is
		// cleared before each use.
		owner.textBuilder.delete(0, owner.textBuilder.length());
		owner.textBuilder.append(0);
		valueView.setText(owner.textBuilder);
	}
}
