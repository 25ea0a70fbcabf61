/*
 * Opens the troop deploy panel once the data it needs has arrived. Both entry points store the
 * target in static fields, show loading, and request packets from DataCenter with the single
 * instance as listener. A field siege first requests 19011 and asks for the same five-packet batch
 * as startSiege only when that reply has result 1. When 3007 replies with result 1, a
 * GeneralDeployPanel is built from the static fields and shown. Loading is hidden after any 3007
 * reply, or after a 19011 reply with another result.
 */
package com.belleria.war2victory.game.ui.battle;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.army.TroopListData;
import com.belleria.war2victory.data.net.map.MarchData;
import com.belleria.war2victory.data.net.map.TileType;
import com.belleria.war2victory.game.ui.popup.BasePopup;

public final class SiegeLauncher implements MessageListener
{
	/**
	 * This static state is shared between a start call and the later replies, and a new start call
	 * overwrites it.
	 */
	private static BasePopup parent;
    private static byte mode;
    private static int targetX;
    private static int targetY;
    private static int troopLimit;
    private static TileType targetType;
    private static MarchData fieldTarget;
    /**
     * The one listener instance passed in every DataCenter request.
     */
    private static SiegeLauncher INSTANCE = new SiegeLauncher();
    private static boolean autoDeploy;

    private SiegeLauncher()
    {
    }
	
	public static void startSiege(BasePopup popup, byte mode, int targetX, int targetY, TileType side)
    {
        // autoDeploy is cleared first, even when the mode is then rejected.
        autoDeploy = false;
        // Only modes 1 to 5 are accepted here, and a rejected mode returns before loading is
        // shown. Mode 6 is set only by startFieldSiege.
        if(mode <= 0 || mode > 5)
            return;
        GameActivity.instance.showLoading();
        parent = popup;
        SiegeLauncher.mode = mode;
        SiegeLauncher.targetX = targetX;
        SiegeLauncher.targetY = targetY;
        // A map siege has no troop limit (-1) and no field target.
        troopLimit = -1;
        fieldTarget = null;
        targetType = side;
        // Of these five packets, only the 3007 reply is acted on in onMessage.
        DataCenter.getInstance().request(false, INSTANCE, new int[] {
        		19005, 
        		19001, 
        		19009, 
        		8018, 
                3007
        });
    }

    public static void startFieldSiege(BasePopup popup, MarchData target)
    {
        GameActivity.instance.showLoading();
        parent = popup;
        // Mode 6 marks a field siege, which uses -1 in place of tile coordinates.
        mode = 6;
        targetX = -1;
        targetY = -1;
        troopLimit = -1;
        fieldTarget = target;
        targetType = TileType.FIELD;
        ((TroopListData)DataCenter.getInstance().getPacket(19011)).setTargetId(target.id);
        DataCenter.getInstance().request(false, INSTANCE, new int[] {
            19011
        });
    }

    @Override
    public final void onMessage(NetMessage message)
    {
        switch(message.type)
        {
        // Replies of any other type are ignored, including the other four packets of the batch.
        default:
            break;

        // A field siege loads 19011 first and only on result 1 requests the same batch as
        // startSiege; any other result stops here and hides the loading.
        case 19011:
            if(message.result == 1)
            {
            	DataCenter.getInstance().request(false, INSTANCE, new int[] {
                		19005, 
                		19001, 
                		19009, 
                		8018, 
                        3007
                });
            } else
            {
                GameActivity.instance.hideLoading();
            }
            break;

        case 3007:
            if(message.result == 1)
            {
            	// autoDeploy is reset right after use so that a later launch starts without it.
            	GeneralDeployPanel panel = new GeneralDeployPanel(GameActivity.instance, parent, mode, targetX, targetY, troopLimit, autoDeploy, fieldTarget, targetType);
                autoDeploy = false;
                panel.showPanel();
            }
            // Loading is hidden whatever result 3007 carries.
            GameActivity.instance.hideLoading();
        }
    }
}
