/*
 * When AccountData.enabled is set, builds a RegisterAccountPanel linked back to the binding panel
 * and passes it to AccountSdk.register as both arguments. When disabled, a click does nothing.
 */
package com.belleria.war2victory.ui;

import android.view.View;

import com.belleria.sdk.account.AccountSdk;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.AccountData;

final class RegisterClickListener implements View.OnClickListener {
  final AccountBindingPanel panel;

  RegisterClickListener(AccountBindingPanel panel) {
    this.panel = panel;
  }

  public final void onClick(View v) {
    if (AccountData.enabled) {
      RegisterAccountPanel registerPanel = new RegisterAccountPanel(GameActivity.instance, this.panel);
      if (AccountData.enabled) {
        AccountSdk.register(registerPanel, registerPanel);
      } else {
        registerPanel.showPanel();
      }
    }
  }
}
