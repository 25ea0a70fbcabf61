/*
 * Runs one Command on a worker thread. It sends the request to the client's base URL plus the
 * command's path and lets the command parse a successful body. It then posts the command as
 * message 1348, which ResultHandler forwards to the callback.
 */
package com.belleria.net;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.belleria.net.command.Command;
import com.belleria.pay.net.response.HttpHelper;
import com.belleria.net.response.Response;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class CommandTask implements Runnable {
    final NetworkClient networkClient;
    private Command command;
    private Handler handler;

    public CommandTask(NetworkClient client, Command command, Handler handler) {
        this.networkClient = client;
        this.command = command;
        this.handler = handler;
    }

    private Command sendCommand(Command command) {
        try {
            String url = (new StringBuilder(String.valueOf(networkClient.baseUrl))).append(command.getUrlPath())
                    .toString();

            JSONObject json = command.buildParams();
            Response response;
            // A command with no parameters uses the plain request; otherwise its JSON is sent as a
            // single "protocol" parameter.
            if (json == null) {
                response = HttpHelper.request(url);
            } else {
                response = HttpHelper.requestWithParam(url, new BasicNameValuePair("protocol", json.toString()));
            }

            if (response != null && response.getCode() == 200) {
                command.parseResponse(response.getBody());
            } else {
                // -999 marks a null response or a non-200 status.
                command.stateCode = -999;
            }
        } catch (Exception e) {
            Log.i("ExamplePayPlugin", e.toString());
            // Any exception, including a JSONException from buildParams, also yields -999, so it
            // never escapes the worker thread.
            command.stateCode = -999;
        }

        return command;
    }

    @Override
    public final void run() {
        if (command != null && handler != null) {
            long startTime = SystemClock.uptimeMillis();
            command = sendCommand(command);
            long endTime = SystemClock.uptimeMillis();
            Log.i("ExamplePayPlugin", (new StringBuilder("connect used time :")).append(endTime - startTime).append("ms").toString());
            Message message = handler.obtainMessage(1348, command);
            handler.sendMessage(message);
        }
    }
}
