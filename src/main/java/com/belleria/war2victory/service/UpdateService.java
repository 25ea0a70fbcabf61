/*
 * Downloads an update APK over HTTP into the app's internal files directory and shows progress as
 * a percentage in a persistent notification. onStartCommand prepares an empty target file and the
 * notification, then starts a DownloadTask on a new thread. downloadFile streams the response body
 * into the file and refreshes the same notification id after each chunk. UpdateHandler reads the
 * package-private fields (apkFile, title, notification, pendingIntent) to install the APK or
 * report failure.
 */
package com.belleria.war2victory.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;

import android.os.Handler;
import android.os.IBinder;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.info.InfoPopup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {
  String title;
  String downloadUrl;
  PendingIntent pendingIntent;
  File downloadDir = null;
  File apkFile = null;
  NotificationManager notificationManager = null;
  Notification notification = null;
  private boolean usingExternalStorage = false;
  /**
   * Created together with the service, so it binds to the main looper, and messages posted to it
   * from the download thread run there.
   */
  Handler handler = new UpdateHandler(this);

  public long downloadFile(String urlStr, File f) throws Exception {
    long read = 0L;

    InputStream is = null;
    FileOutputStream fos = null;
    HttpURLConnection conn = null;
    try {
      URL url = new URL(urlStr);
      conn = (HttpURLConnection) url.openConnection();
      conn.setConnectTimeout(10000);
      conn.setReadTimeout(20000);
      int len = conn.getContentLength();

      int statuscode = conn.getResponseCode();
      // Any status other than 200 aborts before the output file is opened, so the file stays
      // empty.
      if (statuscode != 200)
        throw new Exception("fail!");
      is = conn.getInputStream();
      fos = new FileOutputStream(f, false);
      byte[] buf = new byte[4096];
      int ch = -1;
      while ((ch = is.read(buf)) > 0) {
        fos.write(buf, 0, ch);
        read += ch;

        // Percent of bytes read. When the server sends no length, getContentLength returns -1 and
        // progress stays 0. Example: 500,000 of 2,000,000 bytes gives 25. The 100L keeps the
        // product in long.
        long progress = len > 0 ? 100L * read / len : 0L;
        this.notification.setLatestEventInfo(this, this.title, progress + "%", this.pendingIntent);

        this.notificationManager.notify(113685, this.notification);
      }
    } finally {
      if (conn != null)
        conn.disconnect();
      if (is != null)
        is.close();
      if (fos != null)
        fos.close();
    }
    return read;
  }

  public IBinder onBind(Intent intent) {
    return null;
  }

  public int onStartCommand(Intent intent, int flags, int startId) {
    // A restarted service receives a null intent and has nothing to download, so it stops and asks
    // not to be restarted.
    if (intent == null) {
      stopSelf();
      return START_NOT_STICKY;
    }
    try {
      Bundle extras = intent.getExtras();
      this.downloadUrl = extras.getString("URL");

      this.title = getString(StringIds.updateTitle);

      String dirPath = null;
      this.usingExternalStorage = false;
      dirPath = getFilesDir().getAbsolutePath();
      this.downloadDir = new File(dirPath);
      if (!this.downloadDir.exists()) {
        this.downloadDir.mkdirs();
      }
      // Deleting and then recreating the file means each run starts from an empty war2victory.apk.
      this.apkFile = new File(this.downloadDir.getPath(), "war2victory.apk");
      if (this.apkFile.exists()) {
        this.apkFile.delete();
      }
      this.apkFile.createNewFile();

      this.notificationManager = ((NotificationManager) getSystemService("notification"));
      this.notification = new Notification();
      // FLAG_NO_CLEAR stops the user from swiping the progress away. On failure, UpdateHandler
      // swaps it for FLAG_AUTO_CANCEL.
      this.notification.flags = Notification.FLAG_NO_CLEAR;
      this.notification.icon = DrawableIds.notificationIcon;
      this.pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);

      this.notification.setLatestEventInfo(this, this.title, "0%", this.pendingIntent);
      this.notificationManager.notify(113685, this.notification);

      DownloadTask task = new DownloadTask(this);
      new Thread(task).start();
    } catch (IOException e) {
      InfoPopup.show(this, StringIds.updateFailedTip);
      stopSelf();
    }
    return super.onStartCommand(intent, flags, startId);
  }
}
