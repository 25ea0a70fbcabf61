/*
 * A click listener that starts the account SDK's password retrieval, but only while
 * AccountData.enabled is true. Otherwise a click does nothing.
 */
package com.belleria.war2victory.ui;

import android.view.View;

import com.belleria.sdk.account.AccountSdk;
import com.belleria.war2victory.data.net.AccountData;

final class ForgotPasswordListener implements View.OnClickListener {
  final AccountBindingPanel panel;

  ForgotPasswordListener(AccountBindingPanel panel) {
    this.panel = panel;
  }

  public final void onClick(View v) {
    if (AccountData.enabled)
      AccountSdk.retrievePassword();
  }
}
