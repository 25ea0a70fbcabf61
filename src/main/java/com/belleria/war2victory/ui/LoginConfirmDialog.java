/*
 * A confirmation dialog that checks the entered email and password before logging in through
 * AccountBindingPanel.submitLogin. Each failed check shows a MessageDialog on the binding panel's
 * context and stops there.
 */
package com.belleria.war2victory.ui;

import android.content.Context;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.BaseDialog;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;
import com.belleria.war2victory.nen.R;

final class LoginConfirmDialog extends BaseDialog {
  final String email;
  final String password;
  final LoginClickListener listener;

  LoginConfirmDialog(LoginClickListener listener, Context context, String email, String password) {
    super(context, R.string.B0039);
    this.listener = listener;
    this.email = email;
    this.password = password;
  }

  public final void onConfirm() {
    if (!this.email.matches("^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$")) {
      DialogHelper.show(new MessageDialog(this.listener.panel.context, R.string.B0035));
      return;
    }
    // Four characters is the minimum: "abc" is rejected and "abcd" passes.
    if (this.password.length() < 4) {
      DialogHelper.show(new MessageDialog(this.listener.panel.context, R.string.B0037));
      return;
    }
    // Loading is shown before the enabled check, so it is shown even when no login is submitted.
    GameActivity.instance.showLoading();
    if (AccountData.enabled) {
      AccountBindingPanel.submitLogin(this.listener.panel, this.email, this.password);
    }
  }
}
