/*
 * Hosts the game. onCreate publishes the instance, records the screen size in landscape terms,
 * runs the subclass hooks, stacks the view layers and starts the game loop with the splash panel.
 * Subclasses supply SDK setup, the controller, the prompt handler, the splash panel and the main
 * buttons. Control passes on through onLogoFinished, which builds the main interface, and
 * onSplashFinished, which drops the splash and resumes login. Static fields expose the live
 * activity and the load state to code that has no context, and each new activity overwrites them.
 */
package com.belleria.war2victory.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.belleria.framework.GameLayer;
import com.belleria.framework.RootNode;
import com.belleria.framework.view.GameLayout;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.screen.ActivityPanel;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.game.GameController;
import com.belleria.war2victory.game.core.BasePromptHandler;
import com.belleria.war2victory.game.core.GameHost;
import com.belleria.war2victory.game.event.GameEventBus;
import com.belleria.war2victory.game.server.task.ShopOpenTask;
import com.belleria.war2victory.game.server.task.ShopOpenWithIndexTask;
import com.belleria.war2victory.game.newbieguide.GuideManager;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.scene.MainScene;
import com.belleria.war2victory.game.ui.UiManager;
import com.belleria.war2victory.game.ui.mainui.HintManager;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.settings.SettingsView;
import com.belleria.war2victory.sound.SoundConfig;
import com.belleria.war2victory.util.AccountStore;
import com.belleria.war2victory.util.ScreenSize;
import com.belleria.war2victory.util.SoundPlayer;

/**
 * 游戏主Activity：启动画面、游戏画面、主界面、弹出层与加载遮罩。各版本在子类中提供控制器、启动画面与主按钮。
 */
public abstract class GameActivity extends Activity implements GameHost {
	/** 当前实例（两个名称指向同一对象） */
	public static GameActivity instance;
	/**
	 * Set together with instance in onCreate, so after a restart both refer to the new activity.
	 */
	public static GameActivity current;
	/** 游戏资源已加载 */
	public static boolean loaded;
	/** 已进入游戏 */
	public static boolean entered;
	/** 产品错误（登录错误码20001） */
	public static boolean productError;

	public boolean rememberPassword;
	public String password;
	public boolean quickLogin;
	public boolean autoShowInterior = true;
	/** 游客 (设置界面不给注销) */
	public boolean isGuest;
	public UiManager uiManager;
	public String errorText;
	/** 启动画面的提示状态 */
	public boolean busy;
	public boolean hasMessage;
	public String message;
	protected boolean sdkInitFailed;

	public final HintManager hintManager = new HintManager();
	public AccountStore accountStore;

	protected GameController gameController;
	protected BasePromptHandler promptHandler;
	protected ActivityPanel splashView;

	/**
	 * Shared with the game view, so setPanel here changes what the loop updates and draws.
	 */
	private final RootNode rootNode = new RootNode();
	private MainScene mainScene;
	private GameLayout gameLayout;
	private FrameLayout uiLayer;
	private View loadingView;
	private View transitionView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Published before anything else, so code run later in onCreate that reads
		// GameActivity.instance finds this activity.
		instance = this;
		current = this;
		// 城市图层的手势要用到 instance
		mainScene = new MainScene(this);
		// Reset on every creation, so a restarted activity starts again from the splash state.
		loaded = false;
		entered = false;
		// Both window calls must come before setContentView at the end of onCreate, or the
		// no-title feature request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		final DisplayMetrics metrics = getResources().getDisplayMetrics();
		// The larger side is stored as width and the smaller as height whatever the orientation: a
		// portrait 1080x1920 report becomes 1920x1080.
		ScreenSize.width = Math.max(metrics.widthPixels, metrics.heightPixels);
		ScreenSize.height = Math.min(metrics.widthPixels, metrics.heightPixels);

		// Order matters. sdkInitFailed is read right after initSdk, so a subclass must set it
		// there for AccountData.enabled to reflect it, and the controller and prompt handler are
		// created after that.
		initialize();
		initSdk();
		AccountData.enabled = !sdkInitFailed;
		createGameController();
		createPromptHandler();

		// Children are stacked bottom to top: game canvas, main UI layer, dim overlay, popup panel
		// layer, black transition cover, loading cover.
		final FrameLayout root = new FrameLayout(this);
		gameLayout = new GameLayout(this, rootNode);
		root.addView(gameLayout, match());
		uiLayer = new FrameLayout(this);
		root.addView(uiLayer, match());
		final FrameLayout panelLayer = new FrameLayout(this);
		final View overlay = new View(this);
		overlay.setBackgroundColor(0x99000000);
		overlay.setVisibility(View.GONE);
		// 遮罩在面板层之下：面板层每次只放一个窗口，窗口空白处的点击落到遮罩上
		root.addView(overlay, match());
		root.addView(panelLayer, match());
		transitionView = new View(this);
		transitionView.setBackgroundColor(Color.BLACK);
		// Clickable, so touches on the cover are consumed and never reach the layers below.
		transitionView.setClickable(true);
		transitionView.setVisibility(View.GONE);
		root.addView(transitionView, match());
		final FrameLayout loading = new FrameLayout(this);
		loading.setBackgroundColor(0x66000000);
		// Clickable for the same reason: while loading shows, no tap reaches the game or the
		// panels.
		loading.setClickable(true);
		loading.addView(new ProgressBar(this), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		loading.setVisibility(View.GONE);
		// The id lets other code find the loading cover with findViewById.
		loading.setId(ViewIds.game_loading);
		loadingView = loading;
		root.addView(loadingView, match());
		setContentView(root);

		// Dialog and event-bus state is static and outlives any one activity, so both are cleared
		// before the new activity uses them.
		DialogHelper.clear();
		GameEventBus.getInstance().clear();
		// 声音按设置界面存下的开关开始：声音 ("setting" 的 "7") 与音量
		SoundConfig.effectEnabled = getSharedPreferences("setting", MODE_PRIVATE).getBoolean("7", true);
		// Volume on resumes the sound player and volume off pauses it, so playback starts in the
		// saved state.
		if (SettingsView.isVolumeOn()) {
			SoundPlayer.getInstance().resume();
		} else {
			SoundPlayer.getInstance().pause();
		}
		// Popups get their panel layer and overlay before the splash panel is shown.
		BasePopup.initialize(this, panelLayer, overlay);
		createSplashView();
		// setPanel runs the splash panel's load, init and onShow at once; start then begins
		// updating and drawing it.
		rootNode.setPanel(splashView);
		gameLayout.start();
	}

	/**
	 * A new object per call, because each view added keeps its own LayoutParams.
	 */
	private static FrameLayout.LayoutParams match() {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/** 子类的初始化，须调用父类 */
	protected void initialize() {
		accountStore = new AccountStore(this);
		errorText = getString(StringIds.loginErrorHelp);
	}

	protected abstract void initSdk();

	protected abstract void createGameController();

	protected abstract void createPromptHandler();

	protected abstract void createSplashView();

	public abstract void registerMainButtons();

	/** 标志动画结束后加载主界面 */
	@Override
	public void onLogoFinished() {
		// The main interface is built into the UI layer only here, after the logo, and loaded
		// becomes true only after the main buttons are registered.
		MainInterface.getInstance().init(this, uiLayer);
		registerMainButtons();
		loaded = true;
	}

	/** 启动画面结束，交给控制器登录 */
	public void onSplashFinished() {
		// Clearing the panel hides and releases the splash, and leaves the root node drawing
		// nothing.
		rootNode.setPanel(null);
		gameController.resumeLogin();
	}

	public final void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
	}

	public final void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}

	public static void showTransition() {
		// Static, so it acts on whichever activity is the current instance. The cover stays up
		// until hideTransition is called on that activity.
		instance.transitionView.setVisibility(View.VISIBLE);
	}

	public final void hideTransition() {
		transitionView.setVisibility(View.GONE);
	}

	public final void refreshViews() {
		MainInterface.getInstance().refresh();
	}

	public final MainScene getMainScene() {
		return mainScene;
	}

	public final MainInterface getMainView() {
		return MainInterface.getInstance();
	}

	public final RootNode getRootNode() {
		return rootNode;
	}

	public final GameLayout getGameLayout() {
		return gameLayout;
	}

	public final GameController getGameController() {
		return gameController;
	}

	public final BasePromptHandler getPromptHandler() {
		return promptHandler;
	}

	/** 显示新手向导的升级步骤 */
	public final void showUpgradeGuide() {
		GuideManager.getInstance().start();
	}

	/** 26类建筑（商店）：打开商店的货物 */
	public void openPanelOfBuilding26() {
		new ShopOpenTask(null).reload();
	}

	/** 27类建筑（仓库）：打开商店的道具页 */
	public void openPanelOfBuilding27() {
		new ShopOpenWithIndexTask(null, 1).reload();
	}

	/** 关闭所有面板 */
	public final void closeAllPanels() {
		BasePopup.closeCurrent();
	}

	/** 当前图层：城市或世界地图 */
	public final GameLayer getCurrentLayer() {
		return mainScene.getCurrentLayer();
	}

	/** 返回键：先关闭最上层的对话框，再让打开的面板返回，都没有时离开游戏 */
	@Override
	public void onBackPressed() {
		// Each step returns once something handles the key, so one press closes at most one thing.
		if (DialogHelper.onBackPressed()) {
			return;
		}
		if (BasePopup.getCurrent() != null) {
			BasePopup.getCurrent().goBack();
			return;
		}
		// Only reached when no dialog and no popup is open; the default handling then leaves the
		// activity.
		super.onBackPressed();
	}

	/** 退出游戏 */
	public final void exitGame() {
		// The loop stops first, so run posts no more frames to an activity that is finishing.
		gameLayout.stop();
		finish();
	}

	/** 重新启动游戏 */
	public static void restart() {
		// Captured locally, because the new activity's onCreate replaces instance.
		final GameActivity activity = instance;
		activity.exitGame();
		activity.startActivity(new Intent(activity, activity.getClass()));
	}
}
