/*
 * Prompt handler that, when started, shows the loading indicator and requests data id 7 from
 * DataCenter, registering itself as the listener; the reply hides the indicator and opens the
 * diamond market panel.
 */
package com.belleria.war2victory.dialog;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.game.core.BasePromptHandler;
import com.belleria.war2victory.ui.DiamondMarketPanel;

public final class PromptHandler extends BasePromptHandler implements MessageListener {

    @Override
    public final void onMessage(NetMessage message) {
        // The panel opens for any incoming message, since its contents are not inspected.
        GameActivity.current.hideLoading();
        new DiamondMarketPanel(GameActivity.current).display();
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final void start() {
        GameActivity.current.showLoading();
        DataCenter.getInstance().request(false, this, new int[]{7});
    }
}
