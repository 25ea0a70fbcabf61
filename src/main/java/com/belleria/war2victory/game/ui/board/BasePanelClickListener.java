/*
 * Forwards clicks on a board panel's action button straight to that panel's refreshContent, the
 * same method requestRefresh calls.
 */
package com.belleria.war2victory.game.ui.board;

import android.view.View;

final class BasePanelClickListener implements View.OnClickListener {

    BasePanelClickListener(final BasePanel panel) {
        this.panel = panel;
    }

    private final BasePanel panel;

    @Override
    public final void onClick(final View v) {
        panel.refreshContent();
    }
}
