/*
 * Click handler that calls refresh on the panel held by the ConfirmRefreshListener that created
 * it.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import android.view.View;

final class RefreshListener implements View.OnClickListener {
    final ConfirmRefreshListener parent;

    RefreshListener(ConfirmRefreshListener askDialogListener){
        parent = askDialogListener;
    }

    @Override
    public final void onClick(View view) {
        parent.panel.refresh();
    }
}
