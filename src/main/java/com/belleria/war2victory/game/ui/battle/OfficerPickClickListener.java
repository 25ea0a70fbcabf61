/*
 * Click handler that shows loading and requests the officer list (11027). A new OfficerListHandler
 * for each click receives the reply and opens the picker for this listener's panel.
 */
package com.belleria.war2victory.game.ui.battle;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;

final class OfficerPickClickListener implements android.view.View.OnClickListener
{
    final GeneralDeployPanel owner;

    OfficerPickClickListener(GeneralDeployPanel panel)
    {
        owner = panel;
    }

    @Override
    public final void onClick(View view)
    {
        // Loading stays shown until OfficerListHandler receives reply 11027 and opens the
        // officer picker.
        GameActivity.instance.showLoading();
        DataCenter.getInstance().request(false, new OfficerListHandler(this), new int[] {
        		11027
        });
    }
}
