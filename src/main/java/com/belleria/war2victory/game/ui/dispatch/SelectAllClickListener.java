/*
 * Adds every current troopData item not already in the panel's selection, so repeated clicks add
 * no duplicates. It then redraws the rows, so their checkboxes read as checked.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.view.View;

import com.belleria.war2victory.data.net.dispatch.DispatchItem;

final class SelectAllClickListener implements View.OnClickListener {
    
    final DispatchPanel panel;

    SelectAllClickListener(DispatchPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        int length = this.panel.troopData.items.size();
        
        for (int i = 0; i < length; i++) {
            DispatchItem item = (DispatchItem) this.panel.troopData.items.get(i);
            if (!this.panel.selected.contains(item)) {
                panel.selected.add(item);
            }
        }
        this.panel.adapter.notifyDataSetChanged();
    }
}
