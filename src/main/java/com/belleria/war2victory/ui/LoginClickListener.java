/*
 * Handles the login button: it reads and trims both fields, clears the password box, and rejects
 * empty input. When offline, or before the game has loaded, it checks the email's shape and a
 * minimum password length, then submits through AccountBindingPanel. Otherwise it hands the values
 * to LoginConfirmDialog.
 */
package com.belleria.war2victory.ui;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;
import com.belleria.war2victory.nen.R;

final class LoginClickListener implements View.OnClickListener {
  final AccountBindingPanel panel;

  LoginClickListener(AccountBindingPanel panel) {
    this.panel = panel;
  }

  public final void onClick(View v) {
    String email = this.panel.emailField.getText().toString().trim();
    String password = this.panel.pwdField.getText().toString().trim();
    this.panel.pwdField.setText("");
    if (("".equals(email)) || ("".equals(password))) {
      DialogHelper.show(new MessageDialog(this.panel.context, R.string.B0026));
    } else {
      if ((AccountData.offline) || (!GameActivity.loaded)) {
        // Requires word characters before @ and a dotted domain: a.b@x-y.com passes, a@b fails.
        if (!email.matches("^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$")) {
          DialogHelper.show(new MessageDialog(this.panel.context, R.string.B0035));
          return;
        }
        // The minimum is four characters after trimming, so "abc" gets B0037.
        if (password.length() < 4) {
          DialogHelper.show(new MessageDialog(this.panel.context, R.string.B0037));
          return;
        }
        GameActivity.instance.showLoading();
        if (AccountData.enabled) {
          AccountBindingPanel.submitLogin(this.panel, email, password);
        }
      } else {
        DialogHelper.show(new LoginConfirmDialog(this, this.panel.context, email, password));
      }
    }
  }
}
