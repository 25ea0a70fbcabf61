package com.belleria.war2victory.game.ui.armydispatch;

import android.view.View;

import com.belleria.war2victory.data.net.army.ArmyInfo;

/**
 * Spends one point on speed (addedPoints[0]). There is no budget check; the icons are disabled at
 * zero.
 */
final class AddSecondBonusListener implements View.OnClickListener {
    final String preSpeedText;
    final ArmyInfo armyInfo;
    final ArmyDetailViews holder;

    AddSecondBonusListener(ArmyDetailViews armyDetailViews, ArmyInfo army, String preSpeedText){
        holder = armyDetailViews;
        armyInfo = army;
        this.preSpeedText = preSpeedText;
    }

    @Override
    public final void onClick(View view) {
    	holder.panel.remainingPoints -= 1;
    	holder.panel.addedPoints[0] += 1;
    	holder.attackText.setText(holder.panel.remainingPoints + "");
    	// For speed 30, speedBonus 5, four points spent and rate 0.1: base 29, s = round(0.4) = 0,
    	// and speed shows 34.
    	final int firstSpeed = armyInfo.speed - armyInfo.speedBonus + holder.panel.addedPoints[0];
        final int s = Math.round(holder.panel.addedPoints[0] * holder.panel.bonusRates[0]);

        if(armyInfo.speedBonus > 0) {
            holder.bonusText1.setText(String.format(preSpeedText, firstSpeed, armyInfo.speedBonus + s));
        }
        holder.speedText.setText(firstSpeed + armyInfo.speedBonus + s + "");

    	if(holder.panel.remainingPoints <= 0){
    		holder.panel.detailViews.shieldIcon.setEnabled(false);
    		holder.panel.detailViews.swordIcon.setEnabled(false);
    		holder.panel.detailViews.bowIcon.setEnabled(false);
    	}

    	holder.panel.detailViews.confirmButton.setEnabled(true);
    }
}
