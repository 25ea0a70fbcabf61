package com.belleria.war2victory.ui;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.core.ServerSession;

final class BindingOpenListener implements View.OnClickListener {
  final ServerSession session;
  final AccountBindingPanel panel;

  BindingOpenListener(AccountBindingPanel svc, ServerSession paramServerSession) {
    this.panel = svc;
    this.session = paramServerSession;
  }

  public final void onClick(View v) {
    LoginChooserFragment fragment = new LoginChooserFragment(GameActivity.instance, this.panel.controller, this.session);
    fragment.show();
  }
}
