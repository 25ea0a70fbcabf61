/*
 * Shows a cost breakdown for an army: troops are scaled by 10000 and morale by 100, three
 * percentage shares of their sum are derived, and each figure plus the grand total is written into
 * text views of an inflated layout. The constructor stores the inputs and sets the title before
 * calling onLoad, and createContent does all the arithmetic; createView returns null and the pause
 * and resume hooks do nothing.
 */
package com.belleria.war2victory.game.ui.battle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.popup.ContentPanel;

public final class ArmyCostPanel extends ContentPanel {

	private final int troops;
	private final int morale;
	private final int ratioA;
	private final int ratioB;
	private short ratioC;
	private TextView levelText;

	public ArmyCostPanel(Context context, BasePopup rootPopup, int troops, int morale,
			int ratioA, int ratioB, short ratioC) {
		super(context, rootPopup, false);

		this.troops = troops;
		this.morale = morale;
		this.ratioA = ratioA;
		this.ratioB = ratioB;
		this.ratioC = ratioC;

		this.setTitleRes(StringIds.costDetailTitle);
		this.onLoad();
	}

	/**
	 * Passes ratioB as 0, so the second share comes out as "0 (0%)"; afterwards the level view,
	 * when createContent has already looked it up, is hidden.
	 */
	public ArmyCostPanel(Context context, BasePopup rootPopup, int troops, int morale, int ratioA,
			short ratioC) {
		this(context, rootPopup, troops, morale, ratioA, 0, ratioC);

		if (levelText != null) {
			levelText.setVisibility(View.INVISIBLE);
		} else {
			levelText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View createView() {
		return null;
	}

	@Override
	public void onResume() {
	}

	@Override
	public View createContent() {
		final ViewGroup root = (ViewGroup) View.inflate(this.getContext(), LayoutIds.armyCostPanel, null);
		final TextView troopsTextView = (TextView) root.findViewById(ViewIds.costTroops);
		final TextView moraleTextView = (TextView) root.findViewById(ViewIds.costMorale);
		final TextView goldTextView = (TextView) root.findViewById(ViewIds.costGold);
		final TextView occupyTextView = (TextView) root.findViewById(ViewIds.costOccupy);
		final TextView totalTextView = (TextView) root.findViewById(ViewIds.costTotal);
		levelText = (TextView) root.findViewById(ViewIds.costLevel);

		// The scalings and shares use int arithmetic and each share truncates: troops 3 and morale
		// 5 give 30000 and 500, and ratioA 10 then yields 30500 × 10 / 100 = 3050 gold. Troops
		// above 214748 leave int range once multiplied by 10000.
		final int troops = this.troops * 10000;
		final int morale = this.morale * 100;
		final int gold = (troops + morale) * this.ratioA / 100;
		final int occupy = (troops + morale) * this.ratioB / 100;
		// ratioC is a short and is widened to int, so this share follows the same truncating rule.
		final int timber = (troops + morale) * this.ratioC / 100;

		final StringBuilder builder = new StringBuilder();
		troopsTextView.setText(String.valueOf(troops));
		moraleTextView.setText(String.valueOf(morale));

		// The builder is emptied before each label; on this first use the delete does nothing.
		builder.delete(0, builder.length());
		builder.append(gold);
		builder.append(" (");
		builder.append(this.ratioA);
		builder.append("%)");
		goldTextView.setText(builder.toString());

		builder.delete(0, builder.length());
		builder.append(occupy);
		builder.append(" (");
		builder.append(this.ratioB);
		builder.append("%)");
		// The ratioB share with its percentage goes into the level view, while the ratioC share
		// goes into the occupy view below.
		levelText.setText(builder.toString());

		occupyTextView.setText(timber + " (" + this.ratioC + "%)");

		// The total adds scaled troops and morale to the three shares; with the numbers above and
		// ratioB and ratioC both 0 it is 30500 + 3050 = 33550.
		totalTextView.setText((troops + morale + gold + occupy + timber) + "");

		return root;
	}

	@Override
	public void onPause() {
	}

}
