/*
 * Click handler that lets the player edit the panel's five supply values. The dialog it opens is
 * pre-filled from the panel at that moment, so values changed since the last open show up.
 */
package com.belleria.war2victory.game.ui.battle;

import android.view.View;

final class SuppliesClickListener implements android.view.View.OnClickListener
{
    final GeneralDeployPanel owner;

    SuppliesClickListener(GeneralDeployPanel panel)
    {
        owner = panel;
    }

    /**
     * Each click builds and shows a new SuppliesDialog for the owning panel.
     */
    @Override
    public final void onClick(View view)
    {
        (new SuppliesDialog(owner.getContext(), owner)).show();
    }
}
