/*
 * Builds a vertical list of buttons in code: a title, a no-card row tagged null, then one row per
 * card held in the cached 8018 packet, labelled with name and count. Each row's tag carries its
 * card. The shared onClick reads the choice from the tapped view, dismisses the dialog and passes
 * that card, or null, to the listener.
 */
package com.belleria.war2victory.game.ui.battle;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.item.CardInfo;
import com.belleria.war2victory.data.net.item.SupplyPacket;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.PopupDialog;

/**
 * Card pick of the deploy panel: a row per card held (8018) and one for no card. A click hands the
 * card to the listener and closes the dialog.
 */
final class CardPickDialog extends PopupDialog implements View.OnClickListener {
	private final CardSelectListener listener;

	/**
	 * owner is not kept; only the listener receives the pick.
	 */
	CardPickDialog(Context context, GeneralDeployPanel owner, CardSelectListener listener) {
		this.listener = listener;
		final LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setBackgroundResource(DrawableIds.dialog_bg);
		list.setPadding(24, 24, 24, 24);
		final TextView title = new TextView(context);
		title.setText(StringIds.cardPickTitle);
		title.setTextColor(0xFFFFFFFF);
		list.addView(title);
		addRow(list, context.getString(StringIds.cardNone), null);
		// Cards with a count of zero or less are left out, and the list reads the cached packet
		// without requesting it.
		for (final CardInfo card : ((SupplyPacket) DataCenter.getInstance().getPacket(8018)).cards) {
			if (card.count > 0) {
				addRow(list, card.name + " x" + card.count, card);
			}
		}
		this.contentView = list;
	}

	private void addRow(LinearLayout list, String text, CardInfo card) {
		final Button row = new Button(list.getContext());
		row.setText(text);
		row.setTag(card);
		row.setOnClickListener(this);
		list.addView(row);
	}

	final void show() {
		DialogHelper.show(this);
	}

	@Override
	public void onClick(View view) {
		// Dismiss comes first, so the listener's work runs after the dialog is gone.
		DialogHelper.dismissDialog();
		this.listener.setSelectedCard((CardInfo) view.getTag());
	}
}
