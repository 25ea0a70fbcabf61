/*
 * Click handler that opens a new card-pick dialog for its deploy panel, so the chosen card goes
 * back to that panel.
 */
package com.belleria.war2victory.game.ui.battle;

import android.view.View;

final class CardPickClickListener implements android.view.View.OnClickListener
{
    final GeneralDeployPanel owner;

    CardPickClickListener(GeneralDeployPanel panel)
    {
        owner = panel;
    }

    @Override
    public final void onClick(View view)
    {
        // The panel is passed twice, as both owner arguments after the context.
        CardPickDialog dialog = new CardPickDialog(owner.getContext(), owner, owner);
        dialog.show();
    }
}
