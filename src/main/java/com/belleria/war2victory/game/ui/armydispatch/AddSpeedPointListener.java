/*
 * Handles a click that spends one of the panel's points on speed, taking it from the shared
 * remainingPoints and adding it to addedPoints[0]. It redraws speed as the server speed less its
 * bonus, plus everything spent, plus the server bonus and a rounded extra. Unlike hp and range,
 * speed has one bonus row and no derived value.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import android.view.View;

import com.belleria.war2victory.data.net.army.ArmyInfo;

/**
 * Spends one point on speed (addedPoints[0]). There is no budget check; the icons are disabled at
 * zero.
 */
final class AddSpeedPointListener implements View.OnClickListener {
    final String bonusFormat;
    final ArmyInfo armyInfo;
    final ArmyDetailViews holder;

    AddSpeedPointListener(ArmyDetailViews armyDetailViews, ArmyInfo army, String bonusFormat){
        holder = armyDetailViews;
        armyInfo = army;
        this.bonusFormat = bonusFormat;
    }

    @Override
    public final void onClick(View view) {
    	holder.panel.remainingPoints -= 1;
    	holder.panel.addedPoints[0] += 1;
    	holder.pointsText.setText(holder.panel.remainingPoints + "");
    	// For speed 30, speedBonus 5, four points spent and rate 0.1: base 29, bonus = round(0.4) = 0,
    	// and speed shows 34.
    	final int baseSpeed = armyInfo.speed - armyInfo.speedBonus + holder.panel.addedPoints[0];
        // Recomputed from the whole total on each click. At rate 0.1 a fifth point gives
        // round(0.5) = 1, so speed goes from 34 to 36 on that click.
        final int bonus = Math.round(holder.panel.addedPoints[0] * holder.panel.bonusRates[0]);

        // The bonus row is touched only when the army already has a speed bonus.
        if(armyInfo.speedBonus > 0) {
            holder.bonusText1.setText(String.format(bonusFormat, baseSpeed, armyInfo.speedBonus + bonus));
        }
        holder.speedText.setText(baseSpeed + armyInfo.speedBonus + bonus + "");

    	if(holder.panel.remainingPoints <= 0){
    		holder.panel.detailViews.shieldIcon.setEnabled(false);
    		holder.panel.detailViews.swordIcon.setEnabled(false);
    		holder.panel.detailViews.bowIcon.setEnabled(false);
    	}

    	holder.panel.detailViews.confirmButton.setEnabled(true);
    }
}
