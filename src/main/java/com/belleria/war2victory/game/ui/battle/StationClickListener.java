package com.belleria.war2victory.game.ui.battle;

import android.view.View;

final class StationClickListener implements android.view.View.OnClickListener
{
    final GeneralDeployPanel owner;

    StationClickListener(GeneralDeployPanel panel)
    {
        owner = panel;
    }

    /**
     * Each click builds and shows a new StationDialog for the owning panel.
     */
    @Override
    public final void onClick(View view)
    {
        (new StationDialog(owner.getContext(), owner)).show();
    }
}
