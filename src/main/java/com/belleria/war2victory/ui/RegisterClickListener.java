package com.belleria.war2victory.ui;

import android.view.View;

import com.belleria.sdk.account.AccountSdk;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.AccountData;

final class RegisterClickListener implements View.OnClickListener {
  final AccountBindingPanel panel;

  RegisterClickListener(AccountBindingPanel svc) {
    this.panel = svc;
  }

  public final void onClick(View v) {
    if (AccountData.enabled) {
      BindingAccountFragment fragment = new BindingAccountFragment(GameActivity.instance, this.panel);
      if (AccountData.enabled) {
        AccountSdk.register(fragment, fragment);
      } else {
        fragment.showPanel();
      }
    }
  }
}
