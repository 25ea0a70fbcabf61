package com.belleria.war2victory.game.ui.battle;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.data.net.map.TileType;
import com.belleria.war2victory.data.net.map.UnitConfig;
import com.belleria.war2victory.game.building.ArmyTypes;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;
import com.belleria.war2victory.game.ui.widget.ValueChangeListener;

/**
 * Recomputes the panel's slowestSpeed, marchSpeed, travelTime, capacity and supplies each time one unit
 * slider moves.
 */
final class SliderChangeListener implements ValueChangeListener
{
    final SliderRow row;
    final GeneralDeployPanel owner;

    SliderChangeListener(SliderRow sliderRow, GeneralDeployPanel panel)
    {
        row = sliderRow;
        owner = panel;
    }

    @Override
    public final void onValueChanged(long count)
    {
        row.owner.textBuilder.delete(0, row.owner.textBuilder.length());
        row.owner.textBuilder.append(count);
        row.valueView.setText(row.owner.textBuilder);
        float rangedSpeed = 0.0F;
        // At zero the unit leaves the selection, and slowestSpeed/slowestUnitId are rebuilt over the
        // remaining units, keeping the lowest speed; 0 means none chosen yet.
        if(count <= 0L) {
            if(row.owner.selectedUnitIds.contains(row.id))
                row.owner.selectedUnitIds.remove(row.owner.selectedUnitIds.indexOf(Integer.valueOf(row.id)));
            row.owner.slowestSpeed = 0;
            int selected = row.owner.selectedUnitIds.size();
            if(selected > 0)
            {
                for(int j = 0; j < selected; j++)
                {
                	int unitId = ((Integer)row.owner.selectedUnitIds.get(j)).intValue();
                    UnitConfig unit = row.owner.fieldConfig.getUnit(AccountData.faction, unitId);
                    if(row.owner.slowestSpeed > unit.speed || row.owner.slowestSpeed == 0)
                    {
                        row.owner.slowestSpeed = unit.speed;
                        row.owner.slowestUnitId = unitId;
                    }
                    // rangedSpeed tracks the lowest speed among unitIds 8 to 10 only, and stays 0 when none
                    // of them is selected.
                    if(unitId == ArmyTypes.unitIds[8] || unitId == ArmyTypes.unitIds[9] || unitId == ArmyTypes.unitIds[10])
                        if(rangedSpeed == 0.0F)
                        {
                            rangedSpeed = unit.speed;
                        } else
                        if(rangedSpeed > unit.speed)
                        {
                            rangedSpeed = unit.speed;
                        }
                }
            }
        } else {
        	// A positive value adds the unit once; slowestSpeed can only drop here, since a slower
        	// unit replaces a faster one but never the reverse.
        	if(!row.owner.selectedUnitIds.contains(row.id))
                row.owner.selectedUnitIds.add(row.id);
            if(row.owner.slowestSpeed > row.speed || row.owner.slowestSpeed == 0)
            {
                row.owner.slowestSpeed = row.speed;
                row.owner.slowestUnitId = row.id;
            }
        }
        // With no selected unit this block is skipped, and marchSpeed keeps its last value.
        if(row.owner.slowestSpeed > 0)
        {
            row.owner.marchSpeed = row.owner.slowestSpeed;
            if(row.owner.mode != 4 && row.owner.mode != 5)
            {
                if(ArmyTypes.isBaseBonusType(row.owner.slowestUnitId))
                    row.owner.marchSpeed = row.owner.slowestSpeed * (1.0F + row.owner.atkRatio);
                else
                if(ArmyTypes.isExtraBonusType(row.owner.slowestUnitId))
                    row.owner.marchSpeed = row.owner.slowestSpeed * (1.0F + row.owner.atkRatio + row.owner.defRatio);
                else
                if(row.owner.slowestUnitId == 16)
                    row.owner.marchSpeed = row.owner.slowestSpeed * (1.0F + row.owner.atkRatio);
                else
                if(ArmyTypes.isPlainType(row.owner.slowestUnitId));
            } else
            if(row.owner.targetType == TileType.PLAYER)
            {
                // Against a player, half of maxTroops is added to both multipliers.
                float slowestScaled = row.owner.slowestSpeed * (1.0F + row.owner.atkRatio + 0.5F * row.owner.maxTroops);
                float rangedScaled = rangedSpeed * (1.0F + (row.owner.atkRatio + row.owner.defRatio + 0.5F * row.owner.maxTroops));
                if(slowestScaled == 0.0F || rangedScaled == 0.0F)
                    row.owner.marchSpeed = Math.max(slowestScaled, rangedScaled);
                else
                    row.owner.marchSpeed = Math.min(slowestScaled, rangedScaled);
            } else
            {
                // Takes the smaller of the two scaled speeds, or the other one if either is 0.
                // Example: slowestSpeed 10, rangedSpeed 8, atkRatio 0.2, defRatio 0.1 gives 12 and 10.4, so
                // marchSpeed 10.4.
                float slowestScaled = row.owner.slowestSpeed * (1.0F + row.owner.atkRatio);
                float rangedScaled = rangedSpeed * (1.0F + (row.owner.atkRatio + row.owner.defRatio));
                if(slowestScaled == 0.0F || rangedScaled == 0.0F)
                    row.owner.marchSpeed = Math.max(slowestScaled, rangedScaled);
                else
                    row.owner.marchSpeed = Math.min(slowestScaled, rangedScaled);
            }
            if(row.owner.mode == 6)
            {
                row.owner.computeInterception();
            } else
            {
                // Travel time is startTime + 30 + 100000 × distance / marchSpeed. Example: startTime 0,
                // distance 3, marchSpeed 10 gives 30030.
                row.owner.travelTime = row.owner.startTime + 30D + (100000D * row.owner.distance) / row.owner.marchSpeed;
            }
        }
        // Capacity is a running total: this row's previous share (lastDelta) is removed and the
        // new one added. Example: 50 units, load 20, hpRatio 0.1 gives 1100.
        double load = count * row.unitInfo.load * (1.0F + row.owner.hpRatio);
        row.owner.capacity -= row.lastDelta;
        row.owner.capacity += load;
        row.lastDelta = load;
        int selected = row.owner.selectedUnitIds.size();
        if(selected > 0)
        {
            // After resetUpkeep, upkeep is rebuilt as the sum of upkeep × slider value over all
            // selected units.
            row.owner.supplies = 0.0D;
            row.owner.resetUpkeep();
            for(int j=0; j<selected; j++)
            {
                int unitId = ((Integer)row.owner.selectedUnitIds.get(j)).intValue();
                double unitUpkeep = row.owner.fieldConfig.getUnit(AccountData.faction, unitId).upkeep;
                GameSeekBar seekBar = (GameSeekBar)row.owner.seekBars.get(unitId);
                // A selected unit with no cached seek bar ends the update here, leaving the text
                // fields as they were.
                if(seekBar == null)
                    return;
                int value = seekBar.getValue();
                if(value > 0)
                    row.owner.upkeep += unitUpkeep * value;
            }

            if(row.owner.mode == 6)
            {
                row.owner.computeSupplies();
            } else
            {
                // Equals upkeep × (2 × travelTime / 3600) × (1 − slowFactor) × 3 / (1 + travelTime^0.18);
                // results above 50 get 5 added.
                row.owner.supplies = row.owner.upkeep * ((row.owner.travelTime + row.owner.travelTime) / 3600D) * (1.0D - row.owner.slowFactor) * 3D / (1.0D + Math.pow(row.owner.travelTime, 0.18D));
                if(row.owner.supplies > 50D)
                    row.owner.supplies += 5D;
            }
        }
        // With nothing selected, all totals are zeroed whatever the branches above left.
        if(row.owner.selectedUnitIds.size() == 0)
        {
            row.owner.travelTime = 0.0D;
            row.owner.supplies = 0.0D;
            row.owner.capacity = 0.0D;
        }
        // When capacity is positive but supplies came out 0, supplies is set to 1.
        if(row.owner.capacity > 0.0D && row.owner.supplies == 0.0D)
            row.owner.supplies = 1.0D;
        // Mode 6 shows delayTicks as the time and checks inRange; other modes show travelTime,
        // truncated to int, as the time.
        if(row.owner.mode == 6)
        {
            if(row.owner.selectedUnitIds.size() == 0)
            {
                row.owner.clearDelay();
                row.owner.showTime(row.owner.delayTicks);
                row.owner.timeText.setTextColor(GameActivity.instance.getResources().getColor(ColorIds.normalText));
                row.owner.rateText.setText("0");
                row.owner.rateText.setTextColor(row.owner.getContext().getResources().getColor(ColorIds.normalText));
                row.owner.remainingText.setText("0");
            } else
            if(row.owner.inRange)
            {
                row.owner.showTime(row.owner.delayTicks);
                row.owner.timeText.setTextColor(GameActivity.instance.getResources().getColor(ColorIds.normalText));
                row.owner.updateSupplies();
                row.owner.updateButtons();
            } else
            {
                // Out of range: warning text, zero rate and remaining, and the buttons are not
                // updated.
                row.owner.timeText.setText(row.owner.getContext().getText(StringIds.outOfRange));
                row.owner.timeText.setTextColor(GameActivity.instance.getResources().getColor(ColorIds.warningText));
                row.owner.rateText.setText("0");
                row.owner.remainingText.setText("0");
            }
        } else
        {
            row.owner.showTime((int)row.owner.travelTime);
            row.owner.updateSupplies();
            row.owner.updateButtons();
        }
    }
}
