/*
 * Fills an army detail panel from the city detail packet (11002) in DataCenter and wires its
 * action icons to listeners. bindData resets the panel's point-allocation state and writes stats,
 * stamina, bonus breakdowns and troop rates into the held views. It then shows or hides icons from
 * the army's points and the panel's state and actionsEnabled flag. Nothing here assigns the view
 * fields, so they must be set before bindData runs. The state written into ArmyPanel is what the
 * point listeners and MoveTroopsClickListener read later.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.army.ArmyInfo;
import com.belleria.war2victory.data.net.city.CityDetailRequest;
import com.belleria.war2victory.data.net.army.TroopEntry;
import com.belleria.war2victory.data.net.army.TroopListInfo;
import com.belleria.war2victory.game.tables.ItemTables;

final class ArmyDetailViews {
    /**
     * Hides the move, drill, revive, report and three point icons and the confirm button;
     * cancelIcon is not touched, so it keeps whatever visibility the points branch gave it.
     */
    private void hideActionButtons() {
		moveIcon.setVisibility(View.GONE);
		drillIcon.setVisibility(View.GONE);
		reviveIcon.setVisibility(View.GONE);
        searchIcon.setVisibility(View.GONE);
		shieldIcon.setVisibility(View.GONE);
		swordIcon.setVisibility(View.GONE);
		bowIcon.setVisibility(View.GONE);
		confirmButton.setVisibility(View.GONE);
	}

	ImageView generalImage;

	TextView hpText;
	TextView speedText;
	TextView rangeText;
	TextView infoText;
	TextView expText;
	TextView moraleText;
	TextView pointsText;
	TextView costText;
	TextView upkeepText;

	/**
	 * In order these show the speed, hp, range, info and exp breakdowns, so bonusText1 is speed,
	 * not hp.
	 */
	TextView bonusText1;
	TextView bonusText2;
	TextView bonusText3;
	TextView bonusText4;
	TextView bonusText5;

	/**
	 * Visibility and listeners for these are set again on every bindData.
	 */
	ImageView moveIcon;
	ImageView drillIcon;
	ImageView reviveIcon;
    ImageView searchIcon;
	ImageView shieldIcon;
	ImageView swordIcon;
	ImageView bowIcon;
	ImageView cancelIcon;

	Button confirmButton;

	/**
	 * bindData always sets its max to 100, so progress is a percentage.
	 */
	ProgressBar staminaBar;
	TextView staminaText;

	/**
	 * When troop entries exist, bindData shows this list with panel.troopAdapter and disables it,
	 * so it is display only.
	 */
	ListView troopList;
	View troopListPanel;

	/**
	 * Owning panel; it holds the shared edit state and the header views (rankImage, nameText,
	 * stateText) that bindData also fills.
	 */
	final ArmyPanel panel;

	ArmyDetailViews(ArmyPanel panel) {
		this.panel = panel;
	}

	public final void bindData() {
		// Keeps the packet on the panel, so listeners that later read panel.cityDetail.army see
		// the army bound here.
		panel.cityDetail = (CityDetailRequest)DataCenter.getInstance().getPacket(11002);

		final ArmyInfo armyInfo = panel.cityDetail.army;
		// Resets the point budget, per-stat spending and troop rates, so edits from an earlier
		// bind are dropped. pointsText shows this budget.
		panel.remainingPoints = armyInfo.points;
		panel.addedPoints[2] = 0;
		panel.addedPoints[1] = 0;
		panel.addedPoints[0] = 0;
		panel.bonusRates[2] = 0;
		panel.bonusRates[1] = 0;
		panel.bonusRates[0] = 0;

		panel.hpBonus = 0;
		panel.rangeBonus = 0;

		// rank is 1-based: rank 1 picks rankIcons[0].
		panel.rankImage.setImageResource(ItemTables.rankIcons[armyInfo.rank - 1]);
		panel.nameText.setText(panel.context.getString(StringIds.armyNameLabel) + armyInfo.armyName);
		// panel.state also picks which action icons survive at the end of this method.
		panel.stateText.setText(ItemTables.stateNames[panel.state]);

		// Nothing in this method enables confirm again, so every bind leaves it disabled.
		panel.detailViews.confirmButton.setEnabled(false);

		generalImage.setImageResource(ItemTables.rankIcons[armyInfo.rank - 1]);
		panel.detailViews.drillIcon.setOnClickListener(new AcceptTransferListener(this));

		// A maxStamina of -1 means no cap: the bar is full and the text reads like "37/-".
		if(armyInfo.maxStamina != -1) {
			final StringBuffer buffer = new StringBuffer();
			final int staminaRatio;
			// At or above the cap the bar clamps to 100 and the value is drawn red; below it,
			// integer division truncates, for example 119 of 120 gives 99.
			if(armyInfo.stamina >= armyInfo.maxStamina) {
				staminaRatio = 100;
				buffer.append("<font color=#FF0000>" + armyInfo.stamina + "</font>");
			}
			else {
				staminaRatio = armyInfo.stamina * 100 / armyInfo.maxStamina;
				buffer.append("<font color=#FFFFFF>" + armyInfo.stamina + "</font>");
			}
			staminaBar.setMax(100);
			staminaBar.setProgress(staminaRatio);
	        buffer.append("/" + armyInfo.maxStamina);
	        // Html.fromHtml turns the font tags into colored spans.
	        staminaText.setText(Html.fromHtml(buffer.toString()));
		}
		else{
			staminaBar.setMax(100);
			staminaBar.setProgress(100);
	        staminaText.setText(armyInfo.stamina + "/-");
		}

		panel.detailViews.moveIcon.setOnClickListener(new RequestItemListener(this));
		panel.detailViews.reviveIcon.setOnClickListener(new ReinforceClickListener(this));

		hpText.setText(Integer.toString(armyInfo.hp));
		speedText.setText(Integer.toString(armyInfo.speed));
		rangeText.setText(Integer.toString(armyInfo.range));
		infoText.setText(Integer.toString(armyInfo.info));
		expText.setText(Integer.toString(armyInfo.exp));
		moraleText.setText(Integer.toString(armyInfo.morale));
		// Same value as remainingPoints right after the reset above.
		pointsText.setText(armyInfo.points + "");
		costText.setText(armyInfo.cost + "");
		upkeepText.setText(armyInfo.upkeep + "");

        // The format takes a base value and a bonus; it is shared by the bonus rows and the three
        // point listeners.
        final String bonusFormat = panel.context.getString(StringIds.bonusFormat);
		panel.detailViews.searchIcon.setOnClickListener(new ShowReportListener(this, armyInfo));
        // A reportFlag of 1 hides the report icon; any other value shows it.
        panel.detailViews.searchIcon.setVisibility(armyInfo.reportFlag == 1 ? View.GONE : View.VISIBLE);

		// With no points to spend, the add icons, confirm and cancel are all hidden.
		if(armyInfo.points > 0){
			panel.detailViews.shieldIcon.setVisibility(android.view.View.VISIBLE);
			panel.detailViews.swordIcon.setVisibility(android.view.View.VISIBLE);
			panel.detailViews.bowIcon.setVisibility(android.view.View.VISIBLE);
			panel.detailViews.confirmButton.setVisibility(android.view.View.VISIBLE);
			panel.detailViews.cancelIcon.setVisibility(android.view.View.VISIBLE);
		}
		else{
			panel.detailViews.shieldIcon.setVisibility(android.view.View.GONE);
			panel.detailViews.swordIcon.setVisibility(android.view.View.GONE);
			panel.detailViews.bowIcon.setVisibility(android.view.View.GONE);
			panel.detailViews.confirmButton.setVisibility(android.view.View.GONE);
			panel.detailViews.cancelIcon.setVisibility(android.view.View.GONE);
		}

		// This only enables. When remainingPoints is 0 the icons are already hidden by the branch
		// above, because remainingPoints equals points here.
		if(panel.remainingPoints > 0) {
			panel.detailViews.shieldIcon.setEnabled(true);
			panel.detailViews.swordIcon.setEnabled(true);
			panel.detailViews.bowIcon.setEnabled(true);
		}

		panel.detailViews.shieldIcon.setOnClickListener(new AddHpPointListener(this, armyInfo, bonusFormat));

		panel.detailViews.swordIcon.setOnClickListener(new AddSpeedPointListener(this, armyInfo, bonusFormat));

		panel.detailViews.bowIcon.setOnClickListener(new AddRangePointListener(this, armyInfo, bonusFormat));

		panel.detailViews.confirmButton.setOnClickListener(new MoveTroopsClickListener(this, armyInfo));

		if(armyInfo.speedBonus <= 0) {
			bonusText1.setVisibility(View.GONE);
		}
		else{
			bonusText1.setVisibility(View.VISIBLE);
			// The base shown is the total minus the bonus: speed 50 with speedBonus 8 is formatted
			// as (42, 8).
			bonusText1.setText(String.format(bonusFormat, armyInfo.speed - armyInfo.speedBonus, armyInfo.speedBonus));
		}

		if(armyInfo.hpBonus <= 0) {
			bonusText2.setVisibility(View.GONE);
		}
		else{
			bonusText2.setVisibility(View.VISIBLE);
			bonusText2.setText(String.format(bonusFormat, armyInfo.hp - armyInfo.hpBonus, armyInfo.hpBonus));
			// The panel keeps the hp bonus only when it is positive; otherwise it stays 0 from the
			// reset.
			panel.hpBonus = armyInfo.hpBonus;
		}

		if(armyInfo.rangeBonus <= 0) {
			bonusText3.setVisibility(View.GONE);
		}
		else{
			bonusText3.setVisibility(View.VISIBLE);
			bonusText3.setText(String.format(bonusFormat, armyInfo.range - armyInfo.rangeBonus, armyInfo.rangeBonus));
			panel.rangeBonus = armyInfo.rangeBonus;
		}

		if(armyInfo.infoBonus <= 0) {
			bonusText4.setVisibility(View.GONE);
		}
		else{
			bonusText4.setVisibility(View.VISIBLE);
			bonusText4.setText(String.format(bonusFormat, armyInfo.info - armyInfo.infoBonus, armyInfo.infoBonus));
		}

		if(armyInfo.expBonus <= 0) {
			bonusText5.setVisibility(View.GONE);
		}
		else{
			bonusText5.setVisibility(View.VISIBLE);
			bonusText5.setText(String.format(bonusFormat, armyInfo.exp - armyInfo.expBonus, armyInfo.expBonus));
		}

        final TroopListInfo troopListInfo = (TroopListInfo)DataCenter.getInstance().getPacket(11042);
        if(troopListInfo.entries.size() > 0) {
        	troopListPanel.setVisibility(View.VISIBLE);
        	panel.detailViews.troopList.setAdapter(panel.troopAdapter);
        	panel.detailViews.troopList.setEnabled(false);

        	TroopEntry troopEntry;
        	for(int i = 0; i < troopListInfo.entries.size(); ++i) {
        		troopEntry = (TroopEntry)troopListInfo.entries.get(i);
        		// type is 1-based, so type 1 fills slot 0; rate is a percentage scaled by 0.01, so
        		// 15 becomes 0.15f.
        		panel.bonusRates[troopEntry.type - 1] = 0.01f * troopEntry.rate;
        	}
        }
        else {
        	troopListPanel.setVisibility(View.GONE);
        }

        // only states 0 and 2 of an editable panel keep the move and drill icons
        if(panel.actionsEnabled) {
        	switch(panel.state){
        	case 0:
        	case 2:
        		moveIcon.setVisibility(View.VISIBLE);
        		// Drill is offered only below rank 5.
        		drillIcon.setVisibility(armyInfo.rank < 5 ? View.VISIBLE : View.GONE);
        		break;
        	// State 8 takes the same path as default.
        	case 8:
        		hideActionButtons();
        		break;
        	default:
        		hideActionButtons();
        		break;
        	}
        }
		else {
			hideActionButtons();
		}
	}
}
