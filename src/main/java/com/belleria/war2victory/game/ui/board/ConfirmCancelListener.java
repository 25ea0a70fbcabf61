/*
 * Handles the confirm dialog's cancel button; its onPressed does nothing, so pressing cancel sends
 * no request.
 */
package com.belleria.war2victory.game.ui.board;

import com.belleria.war2victory.game.ui.dialog.ButtonCallback;

final class ConfirmCancelListener implements ButtonCallback {

    ConfirmCancelListener(final ConfirmPanel view) {
        this.view = view;
    }

    private final ConfirmPanel view;

    @Override
    public final void onPressed() {
    }
}
