/*
 * When the constructor runs, it copies the email and password from the binding panel's fields,
 * both trimmed. setRegisterHandler starts registration at once with that pair. Success logs in
 * through AccountBindingPanel.submitLogin with the same values, and failure shows the SDK's
 * message in a dialog. Because the values are copied once, later edits to the fields do not change
 * what is registered or logged in.
 */
package com.belleria.war2victory.ui;

import com.belleria.sdk.account.RegisterCallback;
import com.belleria.sdk.account.RegisterHandler;
import com.belleria.sdk.account.RegisterHandlerListener;
import com.belleria.sdk.model.user.Account;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;
import com.belleria.war2victory.game.ui.popup.BasePopup;

/**
 * 注册贝勒利亚帐号：注册邮箱登录面板中填写的邮箱与密码，成功后经该面板登录
 */
public final class RegisterAccountPanel extends BasePopup
    implements RegisterHandlerListener, RegisterCallback {
  final AccountBindingPanel panel;
  final String email;
  final String password;

  public RegisterAccountPanel(GameActivity activity, AccountBindingPanel panel) {
    super(activity, panel);
    this.panel = panel;
    this.email = panel.emailField.getText().toString().trim();
    // Unlike the chooser's login, this path trims the password, so " pass " is registered as
    // "pass".
    this.password = panel.pwdField.getText().toString().trim();
    setTitleRes(StringIds.registerTitle);
  }

  public final void setRegisterHandler(RegisterHandler handler) {
    handler.register(this.email, this.password);
  }

  public final void onRegisterSuccess(Account account) {
    AccountBindingPanel.submitLogin(this.panel, this.email, this.password);
  }

  public final void onRegisterFailed(int code, String message) {
    DialogHelper.show(new MessageDialog(this.panel.context, message));
  }

  public final void onResume() {
  }

  public final void onPause() {
  }
}
