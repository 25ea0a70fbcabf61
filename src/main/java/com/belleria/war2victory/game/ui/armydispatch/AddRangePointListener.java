/*
 * Handles a click that spends one of the panel's points on range. It takes the point from the
 * shared remainingPoints, adds it to addedPoints[2], and redraws range, its two bonus rows and the
 * exp value. Each value is rebuilt from the army's server figures plus all points spent so far on
 * range. The budget is shared with the hp and speed listeners through holder.panel.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import android.view.View;

import com.belleria.war2victory.data.net.army.ArmyInfo;

/**
 * Spends one point on range (addedPoints[2]). There is no budget check; the icons are disabled at
 * zero.
 */
final class AddRangePointListener implements View.OnClickListener {
    final String bonusFormat;
    final ArmyInfo armyInfo;
    final ArmyDetailViews holder;

    AddRangePointListener(ArmyDetailViews armyDetailViews, ArmyInfo army, String bonusFormat){
        holder = armyDetailViews;
        armyInfo = army;
        this.bonusFormat = bonusFormat;
    }

    @Override
    public final void onClick(View view) {
    	holder.panel.remainingPoints -= 1;
    	holder.panel.addedPoints[2] += 1;
    	holder.pointsText.setText(holder.panel.remainingPoints + "");
    	// The exp values follow range at ten times its value. For range 8, rangeBonus 2, one point
    	// and rate 0.5: base 7, bonus = 1, and range shows 10.
    	final int baseRange = armyInfo.range - armyInfo.rangeBonus + holder.panel.addedPoints[2];
        // Recomputed from the total spent rather than per click, so fractional rates round only
        // once. With the example above, exp shows 70 plus expBonus plus 10.
        final int bonus = Math.round(holder.panel.addedPoints[2] * holder.panel.bonusRates[2]);
        // Only an army that already has a range bonus gets its bonus rows and exp value rewritten.
        if(armyInfo.rangeBonus > 0) {
            holder.bonusText3.setText(String.format(bonusFormat, baseRange, armyInfo.rangeBonus + bonus));
            holder.bonusText5.setText(String.format(bonusFormat, baseRange* 10, armyInfo.expBonus + bonus * 10));
            holder.expText.setText(baseRange * 10 + armyInfo.expBonus + bonus * 10 + "");
        }
        holder.rangeText.setText(baseRange + armyInfo.rangeBonus + bonus + "");

    	if(holder.panel.remainingPoints <= 0){
    		holder.panel.detailViews.shieldIcon.setEnabled(false);
    		holder.panel.detailViews.swordIcon.setEnabled(false);
    		holder.panel.detailViews.bowIcon.setEnabled(false);
    	}

    	// A single spend is enough to enable confirm.
    	holder.panel.detailViews.confirmButton.setEnabled(true);
    }
}
