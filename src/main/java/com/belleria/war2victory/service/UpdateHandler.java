package com.belleria.war2victory.service;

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
        Intent i = new Intent("android.intent.action.VIEW");
        i.setFlags(268435456);
        i.setDataAndType(uri, "application/vnd.android.package-archive");
        this.service.startActivity(i);

        this.service.notificationManager.cancel(113685);
        break;
      case 1:
        String s = this.service.getString(StringIds.updateFailed);
        this.service.notification.flags = 16;
        this.service.notification.setLatestEventInfo(this.service, this.service.title, s, this.service.pendingIntent);

        this.service.notificationManager.notify(113685, this.service.notification);

        InfoPopup.show(this.service, StringIds.updateFailedTip);
    }

    this.service.stopSelf();
  }
}
