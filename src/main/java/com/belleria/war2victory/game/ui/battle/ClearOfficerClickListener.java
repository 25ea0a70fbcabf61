/*
 * Click handler that clears the deploy panel's officer by calling the panel's static clearOfficer
 * with its owner.
 */
package com.belleria.war2victory.game.ui.battle;

import android.view.View;

final class ClearOfficerClickListener implements android.view.View.OnClickListener
{
    final GeneralDeployPanel owner;

    ClearOfficerClickListener(GeneralDeployPanel panel)
    {
        owner = panel;
    }

    @Override
    public final void onClick(View view)
    {
        // All work is delegated to the panel; this listener keeps no state.
        GeneralDeployPanel.clearOfficer(owner);
    }
}
