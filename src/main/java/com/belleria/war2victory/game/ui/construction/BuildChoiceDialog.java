/*
 * Offers one button per building type listed in the cached packet 17009, up to eight buttons.
 * Clicking a button closes the dialog and asks the CityBuilding to build that type. The confirm
 * button is hidden, so the only ways out are a choice or cancel.
 */
package com.belleria.war2victory.game.ui.construction;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.building.SlotMessage;
import com.belleria.war2victory.game.building.CityBuilding;
import com.belleria.war2victory.game.ui.dialog.BaseDialog;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;

/** 空建筑位可建的建筑 (17009), 一个按钮一种; 点了即建造 (17003) */
public final class BuildChoiceDialog extends BaseDialog {
	/** 选项按钮的id, 按顺序 */
	private static final int[] CHOICE_IDS = {
		ViewIds.build_choice1, ViewIds.build_choice2, ViewIds.build_choice3, ViewIds.build_choice4,
		ViewIds.build_choice5, ViewIds.build_choice6, ViewIds.build_choice7, ViewIds.build_choice8
	};
	private final CityBuilding building;
	private final int[] types;

	public BuildChoiceDialog(Context context, CityBuilding building) {
		super(context, StringIds.buildChoiceText);
		this.building = building;
		// Reads the cached packet rather than requesting it, so 17009 must already be in
		// DataCenter before this dialog is built; the cast assumes it is a SlotMessage.
		final SlotMessage slot = (SlotMessage) DataCenter.getInstance().getPacket(17009);
		this.types = slot.types;
		final LinearLayout choices = new LinearLayout(context);
		choices.setOrientation(LinearLayout.VERTICAL);
		// Both bounds apply: with ten types only the first eight get buttons, and with three types
		// only three do. slot.names is read by the same index, so it must run parallel to types.
		for (int i = 0; i < types.length && i < CHOICE_IDS.length; i++) {
			final Button button = new Button(context);
			button.setId(CHOICE_IDS[i]);
			button.setText(slot.names[i]);
			button.setTextColor(Color.WHITE);
			button.setBackgroundResource(DrawableIds.button_bg);
			button.setOnClickListener(this);
			choices.addView(button);
		}
		((LinearLayout) contentView).addView(choices, 1);
		confirmButton.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View view) {
		// Maps the clicked id back to its index so types[i] is the type on that button; only
		// created buttons can be clicked, so i stays within types.
		for (int i = 0; i < CHOICE_IDS.length; i++) {
			if (view.getId() == CHOICE_IDS[i]) {
				// Dismissing before build means any dialog that build shows lands on top instead
				// of being closed by this one.
				DialogHelper.dismissDialog();
				building.build(types[i]);
				return;
			}
		}
		// Anything that is not a choice button, such as cancel, goes to the base handler, which
		// closes the dialog.
		super.onClick(view);
	}
}
