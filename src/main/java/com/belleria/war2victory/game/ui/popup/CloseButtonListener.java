/*
 * Close-button click handler: it ignores clicks while the popup's closeDisabled flag is set and
 * otherwise closes the popup with its exit animation.
 */
package com.belleria.war2victory.game.ui.popup;

import android.view.View;

public final class CloseButtonListener implements View.OnClickListener {
    final BasePopup panel;

    protected CloseButtonListener(BasePopup popup) {
        super();
        panel = popup;
    }

    @Override
    public final void onClick(View view) {
        if (!panel.closeDisabled) {
            panel.close();
        }
    }
}
