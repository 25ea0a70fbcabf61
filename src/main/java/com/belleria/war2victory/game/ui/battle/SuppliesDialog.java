/*
 * Builds a popup in code with a title, five number fields and an OK button. The fields are
 * pre-filled from the panel's bonusA to bonusE and hinted from the supply_names array. OK
 * dismisses the popup, writes all five parsed values back to the panel in order, then calls
 * updateButtons so the panel redraws from them.
 */
package com.belleria.war2victory.game.ui.battle;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.PopupDialog;
import com.belleria.war2victory.nen.R;
import com.belleria.war2victory.util.BitmapRecycler;

/**
 * The supplies the march carries (bonusA to bonusE); they take up load, so the load left is shown
 * again after OK.
 */
final class SuppliesDialog extends PopupDialog implements View.OnClickListener {
	private final GeneralDeployPanel owner;
	/**
	 * Index i stands for bonusA to bonusE in order, both when filling and when reading back.
	 */
	private final EditText[] inputs = new EditText[5];

	SuppliesDialog(Context context, GeneralDeployPanel owner) {
		this.owner = owner;
		final LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setBackgroundResource(DrawableIds.dialog_bg);
		box.setPadding(24, 24, 24, 24);
		final TextView title = new TextView(context);
		title.setText(StringIds.stationTitle);
		title.setTextColor(0xFFFFFFFF);
		box.addView(title);
		// Snapshot in the same order as inputs, used only for pre-filling, so later panel changes
		// do not reach fields already open.
		final int[] values = { owner.bonusA, owner.bonusB, owner.bonusC, owner.bonusD, owner.bonusE };
		// supply_names must hold at least five entries, or names[i] throws
		// ArrayIndexOutOfBoundsException.
		final String[] names = context.getResources().getStringArray(R.array.supply_names);
		for (int i = 0; i < this.inputs.length; i++) {
			this.inputs[i] = new EditText(context);
			this.inputs[i].setInputType(InputType.TYPE_CLASS_NUMBER);
			this.inputs[i].setHint(names[i]);
			this.inputs[i].setText(String.valueOf(values[i]));
			box.addView(this.inputs[i]);
		}
		final Button ok = new Button(context);
		ok.setId(ViewIds.dialog_confirm);
		ok.setText(StringIds.ok);
		ok.setOnClickListener(this);
		box.addView(ok);
		this.contentView = box;
	}

	final void show() {
		DialogHelper.show(this);
	}

	@Override
	public void onClick(View view) {
		DialogHelper.dismissDialog();
		this.owner.bonusA = BitmapRecycler.parseInt(this.inputs[0].getText().toString());
		this.owner.bonusB = BitmapRecycler.parseInt(this.inputs[1].getText().toString());
		this.owner.bonusC = BitmapRecycler.parseInt(this.inputs[2].getText().toString());
		this.owner.bonusD = BitmapRecycler.parseInt(this.inputs[3].getText().toString());
		this.owner.bonusE = BitmapRecycler.parseInt(this.inputs[4].getText().toString());
		// Runs after all five values are stored, so updateButtons sees the complete new set.
		this.owner.updateButtons();
	}
}
