/*
 * Finishes the update flow on the thread that owns this Handler. Message 0 makes the downloaded
 * APK readable, opens the package installer on it and removes the progress notification. Message 1
 * turns that notification into a dismissable failure notice and shows a tip popup. Every message,
 * including unknown what values, then stops UpdateService, so one delivered result ends the
 * service.
 */
package com.belleria.war2victory.service;

import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.info.InfoPopup;

import java.io.IOException;

final class UpdateHandler extends Handler {
  final UpdateService service;

  UpdateHandler(UpdateService svc) {
    this.service = svc;
  }

  public final void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        // chmod 644 lets the installer, which runs as another app, read a file that sits in the
        // service's private files directory.
        String[] cmd = { "chmod", "644", this.service.apkFile.getAbsolutePath() };
        Runtime runtime = Runtime.getRuntime();
        try {
          Process chmod = runtime.exec(cmd);
          chmod.waitFor();
          chmod.destroy();
        } catch (IOException | InterruptedException e) {
          e.printStackTrace();
        }

        Uri uri = Uri.fromFile(this.service.apkFile);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        this.service.startActivity(intent);

        this.service.notificationManager.cancel(113685);
        break;
      case 1:
        String text = this.service.getString(StringIds.updateFailed);
        this.service.notification.flags = Notification.FLAG_AUTO_CANCEL;
        this.service.notification.setLatestEventInfo(this.service, this.service.title, text, this.service.pendingIntent);

        this.service.notificationManager.notify(113685, this.service.notification);

        InfoPopup.show(this.service, StringIds.updateFailedTip);
    }

    this.service.stopSelf();
  }
}
