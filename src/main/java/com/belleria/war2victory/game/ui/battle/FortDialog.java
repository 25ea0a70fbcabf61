/*
 * Builds a popup in code with a title, two number fields pre-filled from the panel's extraA and
 * extraB, and an OK button. OK dismisses the popup and writes both parsed fields back to the
 * panel. Nothing is sent from here; the panel carries the values until its march goes out.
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
import com.belleria.war2victory.util.BitmapRecycler;

/**
 * The garrison's extras of a mode 5 march (extraA, extraB), sent with it.
 */
final class FortDialog extends PopupDialog implements View.OnClickListener {
	private final GeneralDeployPanel owner;
	private final EditText first;
	private final EditText second;

	FortDialog(Context context, GeneralDeployPanel owner) {
		this.owner = owner;
		final LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setBackgroundResource(DrawableIds.dialog_bg);
		box.setPadding(24, 24, 24, 24);
		final TextView title = new TextView(context);
		title.setText(StringIds.fortTitle);
		title.setTextColor(0xFFFFFFFF);
		box.addView(title);
		this.first = new EditText(context);
		this.first.setInputType(InputType.TYPE_CLASS_NUMBER);
		this.first.setText(String.valueOf(owner.extraA));
		box.addView(this.first);
		this.second = new EditText(context);
		this.second.setInputType(InputType.TYPE_CLASS_NUMBER);
		this.second.setText(String.valueOf(owner.extraB));
		box.addView(this.second);
		final Button ok = new Button(context);
		// Uses the shared dialog_confirm id, as SuppliesDialog does.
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
		// The stored values are whatever BitmapRecycler.parseInt returns, including for empty
		// fields.
		this.owner.extraA = BitmapRecycler.parseInt(this.first.getText().toString());
		this.owner.extraB = BitmapRecycler.parseInt(this.second.getText().toString());
	}
}
