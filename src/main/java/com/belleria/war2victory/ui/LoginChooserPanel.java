/*
 * A login popup with name and password fields, a submit button and an email button. Submit trims
 * the name, stores the raw password on GameActivity.instance, shows loading and hands both values
 * to SdkManager.login with this panel as the callback. Any other click opens an
 * AccountBindingPanel with a LoginHandler attached. On success the callback sets the login flags,
 * closes the panel and informs the controller. Failures go straight to the controller.
 */
package com.belleria.war2victory.ui;

import android.view.View;
import android.widget.EditText;

import com.belleria.sdk.api.callback.LoginCallback;
import com.belleria.sdk.core.SdkManager;
import com.belleria.sdk.login.callback.LoginHandler;
import com.belleria.sdk.model.user.Account;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.game.GameController;
import com.belleria.war2victory.game.core.ServerSession;
import com.belleria.war2victory.game.ui.popup.BasePopup;

/**
 * 登录方式选择：帐号密码登录，或打开邮箱登录面板
 */
public final class LoginChooserPanel extends BasePopup implements LoginCallback, View.OnClickListener {
  final GameActivity activity;
  final GameController controller;
  final ServerSession session;
  final EditText nameField;
  final EditText passwordField;

  public LoginChooserPanel(GameActivity activity, GameController controller, ServerSession session) {
    super(activity, null);
    this.activity = activity;
    this.controller = controller;
    this.session = session;
    setTitleRes(StringIds.loginTitle);
    // Before login there is nothing to return to.
    this.closeButton.setVisibility(View.GONE);

    View view = View.inflate(activity, LayoutIds.login_chooser, null);
    this.nameField = (EditText) view.findViewById(ViewIds.login_name);
    this.passwordField = (EditText) view.findViewById(ViewIds.login_password);
    view.findViewById(ViewIds.login_submit).setOnClickListener(this);
    view.findViewById(ViewIds.login_email).setOnClickListener(this);
    setPanelView(view);
  }

  public final void show() {
    showPanel();
  }

  public final void onClick(View v) {
    if (v.getId() == ViewIds.login_submit) {
      // Only the name is trimmed. The password keeps any leading and trailing spaces, both here
      // and in the copy stored on the activity.
      String name = this.nameField.getText().toString().trim();
      String password = this.passwordField.getText().toString();
      GameActivity.instance.password = password;
      this.activity.showLoading();
      SdkManager.login(this, this.activity, name, password);
    } else {
      AccountBindingPanel panel = new AccountBindingPanel(this.activity, this.controller, this.session);
      panel.setLoginHandler(new LoginHandler(panel, this.activity));
    }
  }

  public final void onLoginSuccess(Account account) {
    this.activity.hideLoading();
    // startLogin shows this chooser again while loggedIn is false.
    AccountData.loggedIn = true;
    AccountData.sdkLogin = true;
    // The chooser is closed before the controller hears of the account.
    close();
    this.controller.onLoginSuccess(account);
  }

  public final void onLoginFailed(int code, String message) {
    // The loading shown at submit is not hidden here; only the success path calls hideLoading.
    this.controller.onLoginFailed(code, message);
  }

  public final void onResume() {
  }

  public final void onPause() {
  }
}
