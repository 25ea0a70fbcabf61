/*
 * A click listener that opens a LoginChooserPanel built with the binding panel's controller and
 * the stored session.
 */
package com.belleria.war2victory.ui;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.core.ServerSession;

final class ChooserOpenListener implements View.OnClickListener {
  final ServerSession session;
  final AccountBindingPanel panel;

  ChooserOpenListener(AccountBindingPanel panel, ServerSession session) {
    this.panel = panel;
    this.session = session;
  }

  public final void onClick(View v) {
    // A new chooser is built on every click. Earlier ones are never reused.
    LoginChooserPanel chooser = new LoginChooserPanel(GameActivity.instance, this.panel.controller, this.session);
    chooser.show();
  }
}
