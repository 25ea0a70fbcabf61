/*
 * Sends the deploy panel's march. The panel prepares its params, they are attached to the cached
 * request packet for its mode, and the request goes out with loading shown and the panel as the
 * reply listener.
 */
package com.belleria.war2victory.game.ui.battle;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.army.DeployData;
import com.belleria.war2victory.data.net.army.FieldDeployData;

final class SendMarchClickListener implements android.view.View.OnClickListener
{
    final GeneralDeployPanel owner;

    SendMarchClickListener(GeneralDeployPanel panel)
    {
        owner = panel;
    }

    @Override
    public final void onClick(View view)
    {
        // Mode 6 is the field siege opened by SiegeLauncher.startFieldSiege and posts 19012; every
        // other mode posts 19003.
        if(owner.mode == 6)
        {
            GameActivity.instance.showLoading();
            // saveState runs before resultParams is attached to the cached 19012 data, and the
            // panel itself receives the reply.
            owner.saveState();
            ((FieldDeployData)DataCenter.getInstance().getPacket(19012)).params = owner.resultParams;
            DataCenter.getInstance().request(false, owner, new int[] {
                19012
            });
        } else
        {
            GameActivity.instance.showLoading();
            // fillParams runs before deployParams is attached to the cached 19003 data.
            owner.fillParams();
            ((DeployData)DataCenter.getInstance().getPacket(19003)).params = owner.deployParams;
            // Neither branch hides loading here; the panel's reply handling is left to do it.
            DataCenter.getInstance().request(false, owner, new int[] {
                19003
            });
        }
    }
}
