/*
 * Reply handler for the officer list request. When 11027 arrives it opens an OfficerSelectDialog
 * for the click listener's panel, then hides the loading view that OfficerPickClickListener
 * showed.
 */
package com.belleria.war2victory.game.ui.battle;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.game.ui.officers.OfficerSelectDialog;

import java.util.ArrayList;

final class OfficerListHandler implements MessageListener
{
    final OfficerPickClickListener listener;

    OfficerListHandler(OfficerPickClickListener clickListener)
    {
        listener = clickListener;
    }

    @Override
    public final void onMessage(NetMessage message)
    {
        // Only reply 11027 is acted on, and its result field is not read; any other id is ignored.
        switch(message.type)
        {
        case 11027:
            // The panel is passed as both arguments after the context.
            new OfficerSelectDialog(listener.owner.getContext(), listener.owner, listener.owner, new ArrayList(), new ArrayList()).showPanel();
            GameActivity.instance.hideLoading();
            break;

        default:
            break;
        }
    }
}
