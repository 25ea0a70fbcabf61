/*
 * A Runnable that tells the splash view's host, through onLogoFinished, that the logo has
 * finished.
 */
package com.belleria.war2victory.ui;

final class LogoFinishedTask implements Runnable {
  final SplashView view;

  LogoFinishedTask(SplashView view) {
    this.view = view;
  }

  public final void run() {
    this.view.host.onLogoFinished();
  }
}
