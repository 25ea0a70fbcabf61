package com.belleria.war2victory.ui;

final class SplashStartTask implements Runnable {
  final SplashView view;

  SplashStartTask(SplashView view) {
    this.view = view;
  }

  public final void run() {
    this.view.host.onLogoFinished();
  }
}
