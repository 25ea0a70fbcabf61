/*
 * Sends a chat line to the server and adds it, with the server's reply, to the chat panel.
 * handleResponse keeps the ChatData and sends packet 6002, and onMessage reads that same packet
 * when its reply comes back. chatData must therefore still hold the sent line at that point.
 */
package com.belleria.war2victory.game.event;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.action.data.ActionData;
import com.belleria.war2victory.game.action.data.ActionDataHandler;
import com.belleria.war2victory.game.action.data.ChatData;
import com.belleria.war2victory.game.ui.chat.ChatPanel;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.chat.ChatSendProtocol;

public final class ChatHandler implements MessageListener, EventHandler, ActionDataHandler {
    /**
     * tag
     */
    private final String tag = "ChatEvent";

    private int command;

    private ChatData chatData;

    @Override
    public void handleResponse(ActionData response) {
        GameActivity context = GameActivity.instance;

        // Only type 86 is acted on; any other type is stored in command and otherwise ignored,
        // with no loading indicator shown.
        command = response.getType();

        switch (command) {
            case 86:{
                context.showLoading();
                this.chatData = (ChatData) response;

                ChatSendProtocol chatInfo = (ChatSendProtocol) DataCenter.getInstance()
                        .getPacket(6002);
                chatInfo.setMessage(this.chatData.message);

                DataCenter.getInstance().request(false, this, new int[]{6002});
            }
            break;
        }
    }

    @Override
    public void onMessage(NetMessage message) {
        GameActivity context = GameActivity.instance;

        switch (message.type) {
            case 6002: {
                ChatSendProtocol chatInfo = (ChatSendProtocol) DataCenter.getInstance()
                        .getPacket(6002);

                // The text comes from the stored ChatData, not the packet; the reply field is the
                // part filled by the server.
                ChatPanel.getInstance().addMessage(this.chatData.message, chatInfo.reply);

                context.hideLoading();
            }
            break;
        }
    }
}
