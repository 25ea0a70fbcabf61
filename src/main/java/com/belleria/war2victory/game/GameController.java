/*
 * Drives sign-in and game entry: the SDK login result leads to a notice request (type 5) and an
 * account login (type 1) through NetManager, whose reply gives the game server address.
 * Subscribing then connects DataCenter, and onConnected sends the register request, whose reply
 * starts the login data, city data and map data batches in turn. Each request passes this
 * controller, and onMessage picks its case by the reply type, so each reply starts the next step
 * until the 1017 game state finishes entry. switchState, loggingIn and errorCount carry state
 * between these callbacks; server, account and city switches set switchState and rejoin the same
 * chain.
 */
package com.belleria.war2victory.game;

import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.belleria.sdk.api.callback.LoginCallback;
import com.belleria.sdk.core.SdkManager;
import com.belleria.sdk.model.user.Account;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetManager;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.ResponseListener;
import com.belleria.war2victory.data.net.city.CitySwitchPacket;
import com.belleria.war2victory.data.net.login.AccountLoginPacket;
import com.belleria.war2victory.data.net.login.LoginPacket;
import com.belleria.war2victory.data.net.login.ServerListPacket;
import com.belleria.war2victory.data.net.role.AccountBindPacket;
import com.belleria.war2victory.data.net.role.RegisterPacket;
import com.belleria.war2victory.data.net.view.ViewPacket;
import com.belleria.war2victory.error.EncodeException;
import com.belleria.war2victory.error.StorageException;
import com.belleria.war2victory.game.core.GameStateListener;
import com.belleria.war2victory.game.module.unlock.UnlockManager;
import com.belleria.war2victory.game.newbieguide.GuideManager;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.info.InfoDialog;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.mainui.panel.MainPanel;
import com.belleria.war2victory.game.ui.settings.CountdownDialog;
import com.belleria.war2victory.game.ui.role.RoleCreateView;
import com.belleria.war2victory.layout.panel.ServerListPanel;
import com.belleria.war2victory.layout.panel.TipPanel;
import com.belleria.war2victory.res.ResourceLoader;
import com.belleria.war2victory.util.AccountStore;
import com.belleria.war2victory.util.ActionSender;

import java.util.Calendar;

/**
 * 游戏控制器类
 */
public class GameController implements LoginCallback, MessageListener, ResponseListener, GameStateListener {
	/** 切换的帐号 */
	private String switchEmail;
	/** 账户 */
	private Account account;
	/** 服务器列表界面 */
	private BasePopup serverPanel;
	/** 错误计数器 */
	private int errorCount = 0;
	/** 是否正在登录 */
	private boolean loggingIn = false;
	/** 换服/换帐号 */
	private SwitchState switchState = SwitchState.Ignore;
	/** 数据分发器 */
	private final DataCenter dispatcher = DataCenter.getInstance();
	/** 网络通讯管理器 */
	private final NetManager requestManager = NetManager.getInstance();
	
	/**
	 * 订阅
	 */
	final void subscribe() {
		this.dispatcher.setListener(this);
		this.dispatcher.connect();
	}

	/**
	 * 请求登陆进入的数据
	 */
	private void requestLoginData() {
		// Arms one reconnect: onDisconnected clears this flag and subscribes again, and the next
		// pass through this method sets it anew.
		this.loggingIn = true;
		
		// Type 3 goes through NetManager; the DataCenter batch sent last ends with 8016, whose
		// reply starts requestCityData.
		this.requestManager.request(true, this, new int[] {
			3
		});
		
		// 加载资源
		ResourceLoader.getInstance().load();

		((ViewPacket)this.dispatcher.getPacket(1003)).setListener(this);
		
		// 加载用户解锁数据
		new UnlockManager().load();
		
		// 请求登录进入初始数据
		this.dispatcher.request(true, this, new int[] {
			6, 1, 8016
		});
	}
	
	/**
	 * 请求城市数据
	 */
	private void requestCityData() {
		// The reply to 3007, last in this batch, starts requestMapData.
		this.dispatcher.request(true, this, new int[] {
			17011, 6001, 8020, 4006, 3007
		});
	}
	
	/**
	 * 请求地图数据
	 */
	private void requestMapData() {
		// The last type, 1017, brings the game state whose case hides the transition and finishes
		// entering or switching.
		this.dispatcher.request(true, this, new int[] {
			10006, 4001, 2001, 2026, 2018, 17001, 17002, 3005, 13001, 13002, 1005, 1017
		});
	}

	/**
	 * 进入游戏
	 */
	final void enterGame() {
		// The stored remember-password choice is copied to the activity, so the type 1 reply saves
		// the password only when it is set.
		final boolean remember = AccountStore.isRememberPassword(GameActivity.instance);
		GameActivity.instance.rememberPassword = remember;
		
		// Empty name and password are passed; the outcome arrives through onLoginSuccess or
		// onLoginFailed of this controller.
		SdkManager.login(this, GameActivity.instance, "", "");
	}
	
	/**
	 * 显示错误提示框
	 */
	private void showErrorDialog() {
		ActionSender.show(
			StringIds.loginError, new LoginErrorClickListener(this)
		);
	}

	/**
	 * 发起登陆
	 */
	protected void startLogin() {
		// Quick login skips the notice step and sends the account login (type 1) at once;
		// otherwise the type 5 reply decides when type 1 goes out.
		if (GameActivity.instance.quickLogin) {
			this.requestLoginState();
		} else {
			this.requestManager.request(true, this, new int[] {
				5
			});
		}
	}

	@Override
	public final void onLoginFailed(final int code, final String message) {
		GameActivity.instance.hideLoading();
		// Any failure stores the remember-password choice as off.
		AccountStore.setRememberPassword(GameActivity.instance, false);
		
		// Code -2 is not counted; every other code adds one, and only onLoginSuccess resets the
		// count.
		if (code != -2) {
			this.errorCount++;
		}
		
		// The limit wins over the code: three counted failures with code 10001 each show the exit
		// dialog, and the fourth shows the network error instead.
		if (this.errorCount > 3) {
			// 累计错误超过3次
			ActionSender.show(
				StringIds.networkError, new NetworkErrorClickListener(this)
			);
		} else if (code == 10001
			|| code == 10004
			|| code == 10005) {
			ActionSender.show(
				message, new ExitClickListener(this)
			);
		} else if (code == 20005) {
			ActionSender.show(
				message, new ReloginClickListener(this)
			);
		} else if (code == -1) {
			ActionSender.show(
				message, new CloseClickListener(this)
			);
		} else {
			// Code 20001 also raises the activity's productError flag before the generic message
			// dialog.
			if (code == 20001) {
				GameActivity.productError = true;
			}

			ActionSender.show(
				message, new MessageClickListener(this)
			);
		}
	}

	/**
	 * 发送帐号请求
	 */
	protected final void requestRegister() {
		// The packet takes the account from the last onLoginSuccess or setAccount call, so one of
		// them must run before this.
		final RegisterPacket packet = (RegisterPacket)
			this.dispatcher.getPacket(1001);
		
		// 设置属性
		packet.setAccount(this.account);
		
		this.dispatcher.request(true, this, new int[] {
			1001
		});
	}

	/**
	 * 切城
	 * @param cityId  城市id
	 */
	public final void switchCity(final long cityId) {
		// The state is reset in the 1017 case; the 2002 reply calls requestMapData, whose batch
		// brings that 1017.
		this.switchState = SwitchState.SwithCity;
		GameActivity.instance.showLoading();
		((CitySwitchPacket)this.dispatcher.getPacket(2002)).cityId = cityId;
		this.dispatcher.request(false, this, new int[] {
			2002
		});
	}
	
	@Override
	public void onLoginSuccess(final Account account) {
		this.account = account;
		this.errorCount = 0;
		// The type 5 reply throws when this name is empty, so it must be set before that reply
		// arrives.
		AccountData.userName = account.getBelleriaId();

		// emailBound is only set to true here; the login reply (1) sets it again from the account.
		if (!TextUtils.isEmpty(account.getEmail())) {
			AccountData.emailBound = true;
		}

		this.startLogin();
	}
	
	@Override
	public void onMessage(final NetMessage message) {
		switch (message.type) {
			case 1: { // 帐号登陆
				if (message.success) {
					// Only results 1 and 2 carry a usable login; any other result, or an empty
					// token, shows the error dialog whose confirm exits the game.
					if (message.result != 1 && message.result != 2) {
						this.showErrorDialog();
						break;
					}

					final AccountLoginPacket packet = (AccountLoginPacket)message;
					
					if (TextUtils.isEmpty(packet.token)) {
						this.showErrorDialog();
						break;
					}
					
					// 获取Session
					AccountData.sessionId = packet.sessionId;
					
					// Email and password handling applies only to SDK logins; emailBound here
					// needs a non-empty email and a non-temporary id.
					if (AccountData.sdkLogin) {
						AccountData.email = this.account.getEmail();
						AccountData.emailBound = !TextUtils.isEmpty(
							AccountData.email) && !this.account.isTempId();
						
						// 记住密码
						final boolean rememberPwd = GameActivity.instance.rememberPassword;
						AccountStore.setRememberPassword(GameActivity.instance, rememberPwd);

						if (rememberPwd) {
							final String password = GameActivity.instance.password;

							// A failed save is printed and ignored, and login continues either
							// way.
							try {
								AccountStore.savePassword(GameActivity.instance, password);
							} catch (StorageException e) {
								e.printStackTrace();
							} catch (EncodeException e) {
								e.printStackTrace();
							}
						}
					}

					// 读取数据
					AccountData.serverId = packet.serverId;
					AccountData.serverName = packet.serverName;

					// 服务器地址
					final String[] addressPort = packet.serverAddress.split(":");

					// The address must split into exactly host and port: "h:7000" gives host "h"
					// and port 7000, a value with no colon or with two colons shows the error
					// dialog, and a non-numeric port makes parseInt throw.
					if (addressPort != null && addressPort.length == 2) {
						AccountData.host = addressPort[0];
						AccountData.port = Integer.parseInt(addressPort[1]);
						
						// Result 2 first sends type 6, and case 6 subscribes only when it
						// succeeds; result 1 subscribes at once, which connects DataCenter and
						// leads to onConnected.
						if (message.result == 2) {
							NetManager.getInstance().request(true, this, new int[] {
								6
							});
						} else {
							this.subscribe();
						}
					} else {
						this.showErrorDialog();
					}
				}
				break;
			}

			case 2: { // 服务器列表
				final ServerListPacket packet = (ServerListPacket)message;

				// A result of -1 shows the server's message; with no error and zero servers
				// nothing is shown here.
				if (packet.result == -1) {
					ActionSender.show(
						packet.message, new ServerListErrorListener(this)
					);
				} else if (packet.serverCount > 0) {
					// 存在服务器列表
					GameActivity.instance.hideLoading();
					
					new ServerListPanel(this.serverPanel).show();
				}
				break;
			}

			case 5: { // 登陆进入
				final LoginPacket packet = (LoginPacket)message;
				
				if (TextUtils.isEmpty(AccountData.userName)) {
					// The name comes from onLoginSuccess; a reply reaching this case without it
					// stops with this exception.
					throw new NullPointerException("UserName is NULL!!!!");
				}

				// Type 2 always reaches the dialog, passed as its boolean flag; type 0 never does;
				// other types skip it when today's day of month equals the stored one, for example
				// a stored 14 on the 14th.
				if (packet.noticeType != 2) {
					final SharedPreferences pref = GameActivity.instance.getSharedPreferences("setting", 0);
					final int prevDay = pref.getInt("10", -1);
					
					// 与记录的日期相同或类型为0时直接登陆
					if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == prevDay || packet.noticeType == 0) {
						// the notice not shown now stays readable in the settings
						AccountData.notice = packet.noticeText;
						this.requestLoginState();
						break;
					}
				}

				new InfoDialog(
					GameActivity.instance,
					packet.noticeType == 2,
					packet.noticeTitle,
					packet.noticeText,
					packet.noticeExtra,
					new NoticeConfirmListener(this)
				).show();
				break;
			}

			case 6: {
				if (message.success) {
					this.subscribe();
				}
				break;
			}
			
			case 1001: { // 注册
				final RegisterPacket packet = (RegisterPacket)message;

				// Result 1 enters directly, 2 asks for a bind login (type 1004), 3 waits and
				// retries, 4 restarts the SDK login, and the negative results only show messages.
				if (packet.result == 1) {
					// 登陆成功
					this.requestLoginData();
				} else if (packet.result == 2) {
					this.requestAccountBind();
				} else if (packet.result == 3) {
					// The countdown fills the roleCountdown text; RefreshTask then resends this
					// register request after 30000 ms, and another result 3 repeats the wait.
					final String content = String.format(
						GameActivity.instance.getText(StringIds.roleCountdown).toString(), packet.countdown
					);

					// 显示倒计时界面
					DialogHelper.show(new CountdownDialog(content));

					// 30秒后重新请求
					new Handler().postDelayed(new RefreshTask(this), 30000L);
				} else if (packet.result == -1) {
					GameActivity.instance.hideLoading();
					
					DialogHelper.show(
						new TipPanel(packet.message)
					);
				} else if (packet.result == -2) {
					// Results -2 and 4 act only for SDK logins; otherwise they do nothing.
					if (AccountData.sdkLogin) {
						ActionSender.show(packet.message, new EnterGameClickListener(this));
					}
				} else if (packet.result == 4) {
					if (AccountData.sdkLogin) {
						this.enterGame();
					}
				} else if (packet.result == -5) {
					ActionSender.show(packet.tipMessage, new BackClickListener(this));
				}
				break;
			}

			case 1003: {
				// This reply comes through the listener set on the 1003 view packet in
				// requestLoginData; the DataCenter connection and cache are dropped before the
				// notice shows.
				GameActivity.showTransition();
				this.dispatcher.close();
				this.dispatcher.clearCache();
				GameActivity.instance.hideLoading();

				ActionSender.show(
					((ViewPacket)message).notice, new ViewNoticeClickListener(this)
				);
				break;
			}
			
			case 1004: { // 绑定登录
				final AccountBindPacket packet = (AccountBindPacket)message;
				
				if (packet.result == 1) {
					// 登录成功
					this.requestLoginData();
				} else if (packet.result == 2) {
					// Result 2 hides loading and opens the role creation view with this
					// controller; any other result shows the server message.
					GameActivity.instance.hideLoading();
					RoleCreateView.show(GameActivity.instance, this);
				} else {
					DialogHelper.show(
						new TipPanel(packet.message)
					);
				}
				break;
			}

			case 1017: { // 游戏状态数据

				// 隐藏主界面过渡界面
				GameActivity.instance.hideTransition();
				
				// Checked before entered is set, so only a second or later entry refreshes the
				// views.
				if (GameActivity.entered) {
					// 再次进入游戏, 刷新界面
					GameActivity.instance.refreshViews();
				}
				
				// 设置进入状态
				GameActivity.entered = true;
				
				final SharedPreferences.Editor editor = GameActivity.instance.getSharedPreferences("setting", 0).edit();
				// The server id stored under key "1" is read back by resumeLogin.
				editor.putInt("1", AccountData.serverId);
				editor.commit();
				
				// entered was just set, so only autoShowInterior decides this.
				if (GameActivity.entered && GameActivity.instance.autoShowInterior) {
					GameActivity.instance.getMainScene().showInterior();
				}
				
				// A server switch also shows the home city on the map; below, the switched-server
				// message names the new server.
				if (this.switchState == SwitchState.SwithServer) {
					GameActivity.instance.getMainScene().getCityMap().showHomeCity();
				}
				
				// 关闭其他界面
				BasePopup.closeCurrent();
				// 显示新手向导
				GuideManager.getInstance().start();
				
				GameActivity.instance.hideLoading();

				// Each switch state is reset to Ignore in this case, so a later 1017 with no new
				// switch runs none of these branches.
				if (this.switchState == SwitchState.SwithServer) {
					ActionSender.show(
						String.format(GameActivity.instance.getText(StringIds.serverSwitched).toString(), AccountData.serverName),
						new RestartClickListener(this)
					);
					
					// 重置状态
					this.switchState = SwitchState.Ignore;

					if (MainInterface.getInstance().cityView != null) {
						MainInterface.getInstance().cityView.focusHomeCity();
						GameActivity.instance.hintManager.refresh();
					}
				} else if (this.switchState == SwitchState.SwithAccount) {
					// 切帐号成功
					AccountData.email = this.switchEmail;
					AccountData.emailBound = true;
					
					// 重置状态
					this.switchState = SwitchState.Ignore;

					if (MainInterface.getInstance().cityView != null) {
						MainInterface.getInstance().cityView.focusHomeCity();
						GameActivity.instance.hintManager.refresh();
					}
					
					if (MainInterface.getInstance().tipView != null) {
						MainInterface.getInstance().tipView.setText(StringIds.accountSwitched);
					}
				} else if (this.switchState == SwitchState.SwithCity) {
					this.switchState = SwitchState.Ignore;
				}
				
				break;
			}

			case 2002: {
				this.requestMapData();
				break;
			}

			case 3007: {
				this.requestMapData();
				break;
			}

			case 8016: {
				this.requestCityData();
				break;
			}
			
			default:
				break;
		}
	}


	/** 会话的阶段: 切换状态的序号 (0 无, 1 切城, 2 换服, 3 换帐号) */
	public final int getPhase() {
		// The value follows the declaration order of SwitchState, so reordering its constants
		// changes what callers get.
		return this.switchState.ordinal();
	}

	/**
	 * 切服
	 */
	public final void switchServer(final String serverName) {
		GameActivity.instance.showLoading();
		
		if (serverName == null)
			throw new NullPointerException("param 'serverName' is null");
		switchState = SwitchState.SwithServer;
		GameActivity.showTransition();

		// 关闭主面板
		final MainPanel mainPanel = MainInterface.getInstance().mainPanel;
		if (mainPanel != null) {
			mainPanel.close();
		}

		// While DataCenter is connected, type 1002 goes first with ServerSwitchListener; otherwise
		// subscribe reconnects and the register and data chain runs to the 1017 case.
		if (DataCenter.getInstance().isConnected()) {
			DataCenter.getInstance().request(true, new ServerSwitchListener(this), new int[] {
				1002
			});
		} else {
			this.subscribe();
		}
	}
	
	/**
	 * 继续游戏
	 */
	public final void resumeLogin() {
		final SharedPreferences pref = GameActivity.instance.getSharedPreferences("setting", 0);
		// Restores the id saved in the 1017 case, or 0 when none was saved.
		AccountData.serverId = pref.getInt("1", 0);

		// SDK logins repeat the whole SDK login; others restart from the notice or account login
		// step.
		if (AccountData.sdkLogin) {
			this.enterGame();
		} else {
			this.startLogin();
		}
	}
	
	/**
	 * 切帐号需要设置账户
	 */
	public final void setAccount(final Account account) {
		this.account = account;
	}
	
	/**
	 * 切帐号
	 */
	public final void switchAccount(final String email) {
		// switchEmail is kept until the 1017 case copies it into AccountData.
		this.switchEmail = email;
		this.switchState = SwitchState.SwithAccount;
		GameActivity.showTransition();

		if (DataCenter.getInstance().isConnected()) {
			DataCenter.getInstance().request(true, new AccountSwitchListener(this), new int[] {
				1002
			});
		} else {
			// Without a connection the account login (type 1) is sent directly, skipping the
			// notice.
			this.requestLoginState();
		}
	}
	
	/**
	 * 发送登陆请求
	 */
	protected final void requestLoginState() {
		this.requestManager.request(true, this, new int[] {
			1
		});
	}

	@Override
	public final void onConnected() {
		// Every connection, first or repeated, starts with the register request.
		this.requestRegister();
	}

	@Override
	public final void onConnectFailed() {
		DialogHelper.show(
			new TipPanel(StringIds.connectFailed)
		);
	}

	@Override
	public final void onDisconnected() {
		this.dispatcher.close();
		
		// Only a disconnect after requestLoginData reconnects, and only once until that method
		// runs again.
		if (this.loggingIn) {
			this.loggingIn = false;
			GameActivity.showTransition();
			this.subscribe();
		}
	}
	
	/**
	 * 请求绑定登录
	 */
	public final void requestAccountBind() {
		this.dispatcher.request(true, this, new int[] {
			1004
		});
	}
	
	/**
	 * 请求服务器列表
	 */
	public final void requestServerList() {
		// serverPanel is cleared, so case 2 passes null to ServerListPanel.
		this.serverPanel = null;
		GameActivity.instance.showLoading();
		this.requestManager.request(true, this, new int[] {
			2
		});
	}
	
	/**
	 * 注销退网
	 */
	public final void logout() {
		// Only SDK logins are logged out; for other logins this call does nothing.
		if (AccountData.sdkLogin) {
			SdkManager.logout(new LogoutCallback(this));
		}
	}
}
