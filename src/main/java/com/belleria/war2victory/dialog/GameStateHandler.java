/*
 * Game controller that opens a login chooser panel when no account is logged in and otherwise
 * hands login to the base flow; responses and messages go straight to GameController.
 */
package com.belleria.war2victory.dialog;

import com.belleria.sdk.protocol.message.ResponseMessage;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.game.GameController;
import com.belleria.war2victory.game.core.ServerSession;
import com.belleria.war2victory.ui.LoginChooserPanel;

public final class GameStateHandler extends GameController {

    private ServerSession session;

    @Override
    protected final void startLogin() {
        // The loading indicator is hidden before the panel appears, and the panel receives this
        // handler and its session.
        if (!AccountData.loggedIn) {
            GameActivity.current.hideLoading();
            new LoginChooserPanel(GameActivity.current, this, this.session).show();
        } else {
            super.startLogin();
        }
    }

    @Override
    public final void onResponse(ResponseMessage message) {
        super.onResponse(message);
    }

    @Override
    public final void onMessage(NetMessage message) {
        super.onMessage(message);
    }
}
