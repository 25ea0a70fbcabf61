/*
 * Handles uncaught exceptions for the game. It saves a screenshot of the game screen, adds server
 * and account sections to the base crash report, and opens a crash screen before killing the
 * process. The three overridden methods are BaseCrashHandler hooks that keep no state of their
 * own; they read static fields of AccountData, AppInfo and GameActivity.current instead.
 */
package com.belleria.war2victory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.crashlib.report.handler.BaseCrashHandler;
import com.crashlib.report.util.CrashProgress;
import com.crashlib.report.util.DeviceInfo;
import com.crashlib.report.util.JsonHelper;
import com.crashlib.report.util.StringHelper;
import com.belleria.framework.RootNode;
import com.belleria.framework.view.GameLayout;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.activity.GameCrashActivity;
import com.belleria.war2victory.data.center.AccountData;
import com.belleria.war2victory.data.center.DataCenter;
import com.belleria.war2victory.data.center.model.PlayerData;
import com.belleria.war2victory.util.ScreenSize;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONException;

public final class CrashHandler extends BaseCrashHandler {

    /**
     * Constructor.
     *
     * @param context the context in where the class is created.
     */
    public CrashHandler(Context context, Thread.UncaughtExceptionHandler defaultCrashHandler) {
        super(context, defaultCrashHandler, false);
    }

    /**
     * Draws the game into a full-screen bitmap and saves it as crash_screenshot.jpg at the root of
     * external storage, then returns that path. Returns null when storage is not mounted or any
     * step throws, including when GameActivity.current is null.
     */
    @Override
    public final String takeScreenshot() {
        String screenshotFilepath = null;

        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String filepath = Environment.getExternalStorageDirectory() + "/"
                        + "crash_screenshot.jpg";
                // The size comes from ScreenSize, and ARGB_4444 uses 2 bytes per pixel, so a
                // 1280x720 screen needs 1280*720*2 = 1,843,200 bytes, about 1.8 MB.
                Bitmap bitmap = Bitmap.createBitmap(
                        ScreenSize.width, ScreenSize.height,
                        Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(bitmap);
                // The root node is painted onto the canvas first, and the decor view is painted
                // over it afterwards.
                RootNode rootNode = GameActivity.current.getRootNode();
                if (rootNode != null) {
                    GameLayout layout = GameActivity.current.getGameLayout();
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    if (rootNode != null)
                        rootNode.draw(canvas, paint);
                    // A GONE view is skipped when its parent draws, so the decor view pass below
                    // leaves out the game layout instead of painting it over the root node's
                    // image.
                    layout.setVisibility(View.GONE);
                }

                GameActivity.current.getWindow().getDecorView().draw(canvas);
                File file = new File(filepath);
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                screenshotFilepath = filepath;
            }
        } catch (Exception exception) {
            // Any failure becomes a null path rather than an exception thrown from inside crash
            // handling.
            screenshotFilepath = null;
        }

        return screenshotFilepath;
    }

    /**
     * Opens GameCrashActivity with the crash details, then ends the current process.
     */
    @Override
    protected final void onCrash(Thread thread, Throwable exception) {
        Intent intent = new Intent(context, GameCrashActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an Activity, and this context need not be one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When AccountData.webUrl is null or empty, no extras are added and the crash activity
        // still starts, but with a bare intent.
        if (!TextUtils.isEmpty(AccountData.webUrl)) {
            intent.putExtra("time", getCrashTime());
            intent.putExtra("crashMessage", exception.getMessage());
            intent.putExtra("crashThread", thread.getName());
            intent.putExtra("crashProgress", CrashProgress.getProgress(context));
            intent.putExtra("stackTrace", getStackTraceString(exception));
            intent.putExtra("packageName", AppInfo.packageName);
            intent.putExtra("versionCode", Integer.toString(AppInfo.versionCode));
            intent.putExtra("versionName", AppInfo.versionName);
            // Raw Build strings pass through StringHelper.sanitize before they are stored.
            intent.putExtra("manufacturer", StringHelper.sanitize(Build.MANUFACTURER));
            intent.putExtra("modelNumber", StringHelper.sanitize(Build.MODEL));
            intent.putExtra("androidVersion", StringHelper.sanitize(Build.VERSION.RELEASE));
            intent.putExtra("apIVersion", DeviceInfo.getApiVersion());
            intent.putExtra("networkType", DeviceInfo.getNetworkType(context));
            intent.putExtra("resolution", DeviceInfo.getResolution(context));
            intent.putExtra("gameServerID", Integer.toString(AccountData.gameServerId));
            intent.putExtra("userID", Long.toString(AccountData.userId));
            intent.putExtra("playerID", Long.toString(AccountData.playerId));
            intent.putExtra("url", AccountData.webUrl);
        }

        // The activity must be started before killProcess, because nothing runs in this process
        // after that call.
        context.startActivity(intent);

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Adds a Server Info section and a Player Info section to the array built by the base class,
     * and returns that same array.
     */
    @Override
    protected final JSONArray buildReport(Thread thread, Throwable exception) throws JSONException {
        JSONArray root = super.buildReport(thread, exception);

        JSONArray serverInfoInput = new JSONArray();
        // addEntry's result is assigned back each time, so the entries build up in order in one
        // array.
        serverInfoInput = JsonHelper.addEntry("Game Server Name", AccountData.gameServerName, serverInfoInput);
        serverInfoInput = JsonHelper.addEntry("Game Server ID", Integer.toString(AccountData.gameServerId), serverInfoInput);
        serverInfoInput = JsonHelper.addEntry("Game Server Url", AccountData.gameServerUrl, serverInfoInput);
        serverInfoInput = JsonHelper.addEntry("Game Server Prot", Integer.toString(AccountData.gameServerPort), serverInfoInput);
        serverInfoInput = JsonHelper.addEntry("Select Server Url", AccountData.selectServerUrl, serverInfoInput);
        serverInfoInput = JsonHelper.addEntry("Select Server Prot", Integer.toString(AccountData.selectServerPort), serverInfoInput);
        root.put(JsonHelper.createSection("Server Info", serverInfoInput));

        JSONArray playerInfoInput = new JSONArray();
        playerInfoInput = JsonHelper.addEntry("User ID", Long.toString(AccountData.userId), playerInfoInput);
        playerInfoInput = JsonHelper.addEntry("User Name", AccountData.userName, playerInfoInput);
        playerInfoInput = JsonHelper.addEntry("User Email", AccountData.userEmail, playerInfoInput);

        // The object stored under id 1017 is cast to PlayerData. Player ID and nick name are added
        // only when its state is 1; otherwise the section holds a single Player Info entry with a
        // null value.
        PlayerData player = (PlayerData) DataCenter.getInstance().getData(1017);
        if (player.state == 1) {
            playerInfoInput = JsonHelper.addEntry("Player ID", Long.toString(AccountData.playerId), playerInfoInput);
            playerInfoInput = JsonHelper.addEntry("Nick Name", player.nickName, playerInfoInput);
        } else {
            playerInfoInput = JsonHelper.addEntry("Player Info", null, playerInfoInput);
        }

        root.put(JsonHelper.createSection("Player Info", playerInfoInput));

        return root;
    }
}
