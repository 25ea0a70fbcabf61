/*
 * Runs on the confirm dialog's OK button and starts a new MapEnterTask with arguments 1 and byte 0
 * on each press.
 */
package com.belleria.war2victory.game.ui.board;

import com.belleria.war2victory.game.server.task.MapEnterTask;
import com.belleria.war2victory.game.ui.dialog.ButtonCallback;

final class ConfirmAcceptListener implements ButtonCallback {

    ConfirmAcceptListener(final ConfirmPanel view) {
        this.view = view;
    }

    private final ConfirmPanel view;

    @Override
    public final void onPressed() {
        new MapEnterTask(1, ((byte) 0)).execute();
    }
}
