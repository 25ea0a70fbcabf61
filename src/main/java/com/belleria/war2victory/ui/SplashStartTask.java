package com.belleria.war2victory.ui;

final class SplashStartTask implements Runnable {
  final SplashView view;

  SplashStartTask(SplashView svc) {
    this.view = svc;
  }

  public final void run() {
    this.view.host.onLogoFinished();
  }
}
