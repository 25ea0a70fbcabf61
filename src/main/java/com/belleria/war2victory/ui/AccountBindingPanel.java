/*
 * Signs a player in with an email and password through the SDK's LoginHandler and applies the
 * result to the game. The content view supplies the two fields that LoginClickListener reads, and
 * the button bar wires the register and login listeners. setLoginHandler must run before any login
 * can be submitted, and it is also what shows the panel. Both result callbacks clear the loading
 * indicator. Success also updates AccountData, the controller and the saved email, then closes the
 * panel.
 */
package com.belleria.war2victory.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belleria.sdk.login.callback.LoginHandler;
import com.belleria.sdk.login.callback.LoginHandlerListener;
import com.belleria.sdk.api.callback.LoginCallback;
import com.belleria.sdk.model.user.Account;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.activity.screen.SessionFlags;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.game.GameController;
import com.belleria.war2victory.game.core.ServerSession;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.popup.ContentPanel;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;
import com.belleria.war2victory.nen.R;

public final class AccountBindingPanel extends ContentPanel
    implements LoginCallback, LoginHandlerListener, MessageListener {
  final Context context;
  GameController controller;
  EditText emailField;
  EditText pwdField;
  LoginHandler loginHandler;

  public AccountBindingPanel(Context context, GameController controller, ServerSession session) {
    super(context, null, false);
    this.context = context;
    this.controller = controller;

    this.closeButton.setOnClickListener(new ChooserOpenListener(this, session));

    setTitleRes(R.string.belleria_account_login);
    this.wrapperView.setBackgroundColor(GameActivity.instance.getResources().getColor(R.color.halfBlack));

    onLoad();
  }

  /**
   * Static entry used by LoginClickListener. Without a handler the call is dropped, though the
   * caller may already have shown the loading indicator.
   */
  static void submitLogin(AccountBindingPanel panel, String email, String password) {
    if (panel.loginHandler != null) {
      GameActivity.instance.password = password;
      panel.loginHandler.login(email, password);
    }
  }

  public final void onLoginFailed(int code, String message) {
    GameActivity.instance.hideLoading();

    // The SDK's message text is shown as it comes. The code argument is not used.
    DialogHelper.show(new MessageDialog(this.context, message));
  }

  public final void setLoginHandler(LoginHandler handler) {
    this.loginHandler = handler;

    // Showing is tied to receiving the handler, so the panel appears only once logins can be
    // submitted.
    showPanel();
  }

  public final void onLoginSuccess(Account result) {
    GameActivity.instance.hideLoading();
    AccountData.loggedIn = true;
    AccountData.sdkLogin = true;
    // entered separates a player already in the game, who switches account by email, from a first
    // sign-in, which goes to controller.onLoginSuccess.
    if (GameActivity.entered) {
      // in the game: the game switches to the account signed in
      AccountData.userName = result.getBelleriaId();
      this.controller.setAccount(result);
      this.controller.switchAccount(result.getEmail());
    } else {
      this.controller.onLoginSuccess(result);
    }

    AccountData.email = result.getEmail();
    String belleriaId = result.getBelleriaId();
    String email = result.getEmail();

    // Loading is shown again right after hideLoading above and stays up after close, because this
    // panel never hides it again.
    GameActivity.instance.showLoading();
    AccountData.belleriaId = belleriaId;
    GameActivity.instance.accountStore.saveEmail(email);

    SessionFlags.setFlag(false);
    close();
  }

  public final void onMessage(NetMessage message) {
    this.controller.onMessage(message);
  }

  public final View createView() {
    View view = View.inflate(getContext(), R.layout.binding_account_button, null);
    Button register = (Button) view.findViewById(R.id.register);
    Button login = (Button) view.findViewById(R.id.login_button);

    register.setOnClickListener(new RegisterClickListener(this));
    login.setOnClickListener(new LoginClickListener(this));
    return view;
  }

  public final void onResume() {
  }

  public final View createContent() {
    View view = View.inflate(getContext(), R.layout.binding_account, null);
    // These fields stay null until this method runs, and LoginClickListener dereferences them on
    // every click.
    this.emailField = ((EditText) view.findViewById(R.id.email));
    this.emailField.clearFocus();
    this.pwdField = ((EditText) view.findViewById(R.id.pwd));
    this.pwdField.clearFocus();
    Button back = (Button) view.findViewById(R.id.pwd_back_back);
    back.setOnClickListener(new ForgotPasswordListener(this));
    return view;
  }

  public final void onPause() {
  }
}
