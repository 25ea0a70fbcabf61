/*
 * Click listener that does nothing, attached so a tap on an item row has no effect.
 */
package com.belleria.war2victory.game.ui.city.panel.info;

import android.view.View;

final class ItemNoopListener implements View.OnClickListener {
    final ItemAdapter adapter;

    ItemNoopListener(final ItemAdapter adapter) { this.adapter = adapter; }

    @Override
    public final void onClick(View view) {}
}
