/*
 * Each click creates and shows a new FortDialog built with the owning panel's context and the
 * panel itself.
 */
package com.belleria.war2victory.game.ui.battle;

import android.view.View;

final class FortClickListener implements android.view.View.OnClickListener
{
    final GeneralDeployPanel owner;

    FortClickListener(GeneralDeployPanel panel)
    {
        owner = panel;
    }

    @Override
    public final void onClick(View view)
    {
        (new FortDialog(owner.getContext(), owner)).show();
    }
}
