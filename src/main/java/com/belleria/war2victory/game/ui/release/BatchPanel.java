/*
 * Tabbed panel with three tabs added in this order: the unit list, the batch officer list and the
 * release list. The title adds the remaining count from OfficerLimits, which is read once when the
 * panel is built. onResume registers the batch tab for TIMER_TICK again and refreshes only the
 * current tab. onPause removes that observer, so countdowns advance only while the panel is
 * active.
 */
package com.belleria.war2victory.game.ui.release;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.event.GameEventBus;
import com.belleria.war2victory.game.event.GameEventType;
import com.belleria.war2victory.game.tables.OfficerLimits;
import com.belleria.war2victory.game.ui.popup.TabbedDialog;

public final class BatchPanel extends TabbedDialog
{
    private final UnitListTab unitList;
    private final BatchDialog batchList;
    private final ReleaseDialog releaseList;
    
    public BatchPanel(Context context)
    {
        super(context, null, (byte)0);
        
        String name = context.getString(StringIds.batch_panel_title);
        int remainNum = OfficerLimits.getRemaining();
        this.setTitle(name + String.format(context.getString(StringIds.remaining_format), remainNum));
        this.setMenuId(1);
        this.unitList = new UnitListTab(context, this);
        this.addTab(unitList);
        this.batchList = new BatchDialog(context);
        this.addTab(batchList);
        this.releaseList = new ReleaseDialog(context);
        this.addTab(releaseList);
        // Called after all three tabs are added.
        this.onLoad();
    }
    
    @Override
    public void onResume()
    {
        // The batch tab ticks again; only the visible tab is refreshed.
        GameEventBus.getInstance().register(GameEventType.TIMER_TICK, this.batchList);
        this.getTab(this.getCurrentTab()).refresh();
    }
    
    /**
     * 页面暂停时，去掉观察者
     */
    @Override
    public void onPause()
    {
        // On pause the batch tab is removed from the event bus and stops getting second ticks
        // until onResume.
        if (this.batchList != null)
        {
            this.batchList.unregisterObserver();
        }
    }
}
