package com.belleria.war2victory.game.ui.battle;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;

final class ConfirmClickListener implements android.view.View.OnClickListener
{
    final GeneralDeployPanel owner;

    ConfirmClickListener(GeneralDeployPanel panel)
    {
        owner = panel;
    }

    @Override
    public final void onClick(View view)
    {
        // Loading stays shown until ConfirmResponseHandler receives reply 11027 and opens the
        // confirm dialog.
        GameActivity.instance.showLoading();
        DataCenter.getInstance().request(false, new ConfirmResponseHandler(this), new int[] {
        		11027
        });
    }
}
