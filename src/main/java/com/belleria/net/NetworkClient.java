/*
 * Shared entry point for sending commands. Each execute call runs its command on a cached thread
 * pool and delivers the result through a new ResultHandler.
 */
package com.belleria.net;

import android.text.TextUtils;

import com.belleria.net.command.Command;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class NetworkClient {
    /**
     * The volatile field and the second null check inside the lock ensure that concurrent first
     * calls create only one client.
     */
    private static volatile NetworkClient instance;
    private static Object lock = new Object();
    private ExecutorService executor = null;
    String baseUrl;

    private NetworkClient() {
        executor = Executors.newCachedThreadPool();
        baseUrl = "https://payment.example";
    }

    public static NetworkClient getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new NetworkClient();
                }
            }
        }
        return instance;
    }

    /**
     * 发送请求的接口
     */
    public final void execute(CommandCallback listener, Command command) {
        if (command == null) throw new NullPointerException("Command NOT BE NULL!");
        if (TextUtils.isEmpty(command.getUrlPath()))
            throw new NullPointerException("Command Url NOT BE NULL!");

        // 创建处理返回的handler
        ResultHandler resultHandler = new ResultHandler(this, listener);
        CommandTask task = new CommandTask(this, command, resultHandler);
        executor.execute(task);
    }

    public final void setBaseUrl(String url) {
        this.baseUrl = url;
    }
}
