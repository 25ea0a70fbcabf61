/*
 * Click handler that spends one of the army panel's points on hp. Each click moves one point from
 * the panel's remainingPoints into addedPoints[1], then redraws the hp value, its two bonus rows
 * and the info value from the army's server figures plus everything spent so far. The budget and
 * the counters live on holder.panel and are shared with the speed and range listeners, so all
 * three draw from one pool.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import android.view.View;

import com.belleria.war2victory.data.net.army.ArmyInfo;

/**
 * Spends one point on hp (addedPoints[1]). The info values follow hp at ten times its value.
 */
final class AddHpPointListener implements View.OnClickListener {
    final String bonusFormat;
    final ArmyInfo armyInfo;
    final ArmyDetailViews holder;

    AddHpPointListener(ArmyDetailViews armyDetailViews, ArmyInfo army, String bonusFormat){
        holder = armyDetailViews;
        armyInfo = army;
        this.bonusFormat = bonusFormat;
    }

    @Override
    public final void onClick(View view) {
    	// There is no budget check here. Disabling the icons at zero is what keeps remainingPoints
    	// from going negative.
    	holder.panel.remainingPoints -= 1;
    	holder.panel.addedPoints[1] += 1;
    	holder.pointsText.setText(holder.panel.remainingPoints + "");
    	// For hp 50, hpBonus 10, two points spent and rate 0.25: base 42, bonus = round(0.5) = 1, and
    	// hp shows 53.
    	final int baseHp = armyInfo.hp - armyInfo.hpBonus + holder.panel.addedPoints[1];
        // Bonus is worked out from the whole addedPoints[1] on every click rather than added click
        // by click, so the rounding happens once. With the example above, info shows 420 plus
        // infoBonus plus 10.
        final int bonus = Math.round(holder.panel.addedPoints[1] * holder.panel.bonusRates[1]);
        // The bonus rows and the info value are rewritten only when the army already carries an hp
        // bonus; hp itself is rewritten on every click.
        if(armyInfo.hpBonus > 0) {
            holder.bonusText2.setText(String.format(bonusFormat, baseHp, armyInfo.hpBonus + bonus));
            holder.bonusText4.setText(String.format(bonusFormat, baseHp * 10, armyInfo.infoBonus + bonus * 10));
            holder.infoText.setText(baseHp * 10 + armyInfo.infoBonus + bonus * 10 + "");
        }
        holder.hpText.setText(baseHp + armyInfo.hpBonus + bonus + "");

    	if(holder.panel.remainingPoints <= 0) {
    		holder.panel.detailViews.shieldIcon.setEnabled(false);
    		holder.panel.detailViews.swordIcon.setEnabled(false);
    		holder.panel.detailViews.bowIcon.setEnabled(false);
    	}

    	// Any spend leaves the pending points ready to confirm.
    	holder.panel.detailViews.confirmButton.setEnabled(true);
    }
}
