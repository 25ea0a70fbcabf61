package com.belleria.war2victory.game.ui.battle;

import android.view.View;

final class TransferClickListener implements android.view.View.OnClickListener
{
    final GeneralDeployPanel owner;

    TransferClickListener(GeneralDeployPanel panel)
    {
        owner = panel;
    }

    @Override
    public final void onClick(View view)
    {
        // The panel is passed twice, as both owner arguments after the context.
        TransferDialog dialog = new TransferDialog(owner.getContext(), owner, owner);
        dialog.show();
    }
}
