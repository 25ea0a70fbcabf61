/*
 * Passes finished commands from worker threads to the callback on the handler's thread.
 */
package com.belleria.net;

import android.os.Handler;
import android.os.Message;

import com.belleria.net.command.Command;

final class ResultHandler extends Handler {
    private CommandCallback listener;

    public ResultHandler(NetworkClient client, CommandCallback callback) {
        super();
        listener = callback;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            // Only code 1348, the code CommandTask posts, is forwarded; a null callback drops the
            // result.
            case 1348:
                if (listener != null) listener.onResult((Command) message.obj);
                break;

            default:
                break;
        }
    }
}
