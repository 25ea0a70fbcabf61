package com.belleria.war2victory.game.ui.armydispatch;

import android.view.View;

import com.belleria.war2victory.data.net.army.ArmyInfo;

/**
 * Spends one point on range (addedPoints[2]). There is no budget check; the icons are disabled at
 * zero.
 */
final class AddThirdBonusListener implements View.OnClickListener {
    final String preSpeedText;
    final ArmyInfo armyInfo;
    final ArmyDetailViews holder;

    AddThirdBonusListener(ArmyDetailViews armyDetailViews, ArmyInfo army, String preSpeedText){
        holder = armyDetailViews;
        armyInfo = army;
        this.preSpeedText = preSpeedText;
    }

    @Override
    public final void onClick(View view) {
    	holder.panel.remainingPoints -= 1;
    	holder.panel.addedPoints[2] += 1;
    	holder.attackText.setText(holder.panel.remainingPoints + "");
    	// The exp values follow range at ten times its value. For range 8, rangeBonus 2, one point
    	// and rate 0.5: base 7, s = 1, and range shows 10.
    	final int sp = armyInfo.range - armyInfo.rangeBonus + holder.panel.addedPoints[2];
        final int s = Math.round(holder.panel.addedPoints[2] * holder.panel.bonusRates[2]);
        if(armyInfo.rangeBonus > 0) {
            holder.bonusText3.setText(String.format(preSpeedText, sp, armyInfo.rangeBonus + s));
            holder.bonusText5.setText(String.format(preSpeedText, sp* 10, armyInfo.expBonus + s * 10));
            holder.expText.setText(sp * 10 + armyInfo.expBonus + s * 10 + "");
        }
        holder.rangeText.setText(sp + armyInfo.rangeBonus + s + "");

    	if(holder.panel.remainingPoints <= 0){
    		holder.panel.detailViews.shieldIcon.setEnabled(false);
    		holder.panel.detailViews.swordIcon.setEnabled(false);
    		holder.panel.detailViews.bowIcon.setEnabled(false);
    	}

    	holder.panel.detailViews.confirmButton.setEnabled(true);
    }
}
