/*
 * Settings panel built from the settings_view layout. It wires the account, news, gift, server,
 * user-info, logout and update buttons to listeners that call back into this view. It also sets
 * the sound and map-display checkboxes from their current or stored values and shows the version
 * text. Each data request raises the loading screen, then sends an id to DataCenter or NetManager
 * with a callback bound to this view. Map-display choices live in the private "setting"
 * preferences, and the volume and effect switches use the "game_settings" file through static
 * helpers. When the panel hides with settingsChanged set, the stored map options are pushed to the
 * world map layer.
 */
package com.belleria.war2victory.game.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belleria.framework.GameLayer;
import com.belleria.sdk.login.LoginGuard;
import com.belleria.war2victory.AppInfo;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.NetManager;
import com.belleria.war2victory.data.net.news.NewsPacket;
import com.belleria.war2victory.sound.SoundConfig;
import com.belleria.war2victory.game.building.WorldMapView;
import com.belleria.war2victory.game.ui.about.AboutDialog;
import com.belleria.war2victory.game.ui.popup.ContentPanel;

@SuppressWarnings("synthetic-access")
public final class SettingsView extends ContentPanel {
	private TextView statusView;
	/**
	 * Read and cleared in hide; while it stays false, hiding the panel leaves the world map
	 * options alone.
	 */
	boolean settingsChanged = false;
	/**
	 * Private "setting" preferences holding the map-display keys "16" to "19" and the key "7"
	 * written by EffectCheckListener.
	 */
	SharedPreferences prefs;

	public SettingsView(final Context context) {
		super(context, null);
		this.prefs = getContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
		super.setTitleRes(StringIds.settings_title);
		super.onLoad();
		super.wrapperView.setBackgroundColor(context.getResources().getColor(ColorIds.settings_background));
	}

	/**
	 * Stores whether sound effects are enabled.
	 *
	 * @param soundON
	 */
	protected static void saveEffectSetting(final boolean soundON) {
		// Written with commit, so the value is stored before this returns. isEffectOn reads the
		// same key with a default of true.
		final SharedPreferences.Editor editor = GameActivity.instance.getSharedPreferences(
				"game_settings", Context.MODE_PRIVATE).edit();
		editor.putBoolean("sound_effct", soundON);
		editor.commit();
	}

	/**
	 * Stores whether the sound volume is enabled.
	 *
	 * @param volumeON
	 */
	protected static void saveVolumeSetting(final boolean volumeON) {
		final SharedPreferences.Editor editor = GameActivity.instance.getSharedPreferences(
				"game_settings", Context.MODE_PRIVATE).edit();
		// Paired with isVolumeOn, which reads this key and treats a missing value as true.
		editor.putBoolean("sound_volume", volumeON);
		editor.commit();
	}

	/**
	 * @return true if the sound effect is turned on
	 */
	public static boolean isEffectOn() {
		// A key that was never written counts as on.
		return GameActivity.instance.getSharedPreferences("game_settings", Context.MODE_PRIVATE)
				.getBoolean("sound_effct", true);
	}

	/**
	 * @return true if the sound volume is turned on
	 */
	public static boolean isVolumeOn() {
		return GameActivity.instance.getSharedPreferences("game_settings", Context.MODE_PRIVATE)
				.getBoolean("sound_volume", true);
	}

	@Override
	public final View createView() {
		// Supplies no view; the layout is built in createContent.
		return null;
	}

	/**
	 * 请求公告数据
	 */
	protected final void requestNewsList() {
		// 等待
		GameActivity.instance.showLoading();

		// 请求公告
		final DataCenter dataCenter = DataCenter.getInstance();
		// Id 13001 is the id createContent reads back from DataCenter to decide whether the update
		// button shows.
		dataCenter.request(false, new NewsCallback(this),
		        new int[] {13001});
	}

	/**
	 * 请求服务器列表
	 */
	protected final void requestServerList() {
		// 等待
		GameActivity.instance.showLoading();

		// 请求服务器列表
		NetManager.getInstance().request(false, new ServerListCallback(this),
				new int[] {2});
	}

	/**
	 * 显示关于对话框
	 */
	protected final void showAbout() {
		final AboutDialog aboutView = new AboutDialog(this);
		aboutView.show();
	}

	/**
	 * 显示确认退出对话框
	 */
	protected final void showExitDialog() {
		new ExitDialog(getContext(), this).show();
	}

	/**
	 * 请求礼包数据
	 */
	protected final void requestGiftList() {
		// 等待
		GameActivity.instance.showLoading();

		// 请求礼包
		final DataCenter dataCenter = DataCenter.getInstance();
		// Same pattern as the news request: the loading screen first, then id 9006 with a
		// GiftListCallback bound to this view.
		dataCenter.request(false, new GiftListCallback(this),
				new int[] {9006});
	}

	protected final void requestUserInfo() {
		GameActivity.instance.showLoading();
		// Uses id 2, the NetManager id also used by the server list request and by
		// RatingListAdapter, but hands the reply to UserInfoCallback.
		NetManager.getInstance().request(false, new UserInfoCallback(this), new int[] {2});
	}

	protected final void showUpdateDialog() {
		final UpdateDialog dialog = new UpdateDialog(getContext(), this);

		// For a logged-in account the dialog goes through LoginGuard.showGuarded; otherwise it is
		// shown directly.
		if (AccountData.loggedIn) {
			LoginGuard.showGuarded(dialog, dialog);
		} else {
			dialog.show();
		}
	}

	@Override
	protected final void hide() {
		// The base hide runs first, whether or not any settings changed.
		super.hide();

		if (this.settingsChanged) {
			// Cleared before the options are applied, so a later hide with no new change skips
			// this block.
			this.settingsChanged = false;
			final GameLayer layer = GameActivity.instance.getCurrentLayer();

			// Push the stored map display options to the world map layer
			if (layer.getPriority() == 2) {
				// Each option starts at 1 and drops to 0 only when its key holds false, and a
				// missing key reads as true. For example, with "17" stored false and the rest
				// unset, setOptions gets (1, 0, 1, 1).
				byte grid = 1;
				byte names = 1;
				byte armies = 1;
				byte cities = 1;
				if(!this.prefs.getBoolean("16", true))
				{
					grid = 0;
				}
				if(!this.prefs.getBoolean("17", true))
				{
					names = 0;
				}
				if(!this.prefs.getBoolean("18", true))
				{
					armies = 0;
				}
				if(!this.prefs.getBoolean("19", true))
				{
					cities = 0;
				}
				// The cast relies on a priority-2 layer being a WorldMapView; layers of other
				// priorities never reach it.
				final WorldMapView view = (WorldMapView)layer;
				view.setOptions(grid, names, armies, cities);
			}
		}
	}

	@Override
	public final void onPause() {}

	@Override
	public final void onResume() {
		// statusView lies in the account panel, which is hidden while no account is logged in.
		if (!TextUtils.isEmpty(AccountData.notice)) {
			// Refreshes the notice on each resume. statusView is assigned in createContent, so
			// that method must have run first.
			this.statusView.setText(AccountData.notice);
		}
	}

	@Override
	public final View createContent() {
		final View view = View.inflate(getContext(), LayoutIds.settings_view, null);

		final View loginPanel = view.findViewById(ViewIds.account_panel);

		final Button loginBtn = (Button)view.findViewById(ViewIds.login_button);
		final Button serviceBtn = (Button)view.findViewById(ViewIds.service_button);
		final Button noticeBtn =(Button)view.findViewById(ViewIds.notice_button);
		this.statusView = (TextView)view.findViewById(ViewIds.notice_text);
		// 是否登录游客账号了
		if (!AccountData.loggedIn) {
			// With no login the whole account panel is gone, and none of its buttons get
			// listeners.
			loginPanel.setVisibility(View.GONE);
		} else {
			loginPanel.setVisibility(View.VISIBLE);
			loginBtn.setOnClickListener(new AccountClickListener(this));
			serviceBtn.setOnClickListener(new ServiceClickListener(this));
			// The notice button appears, and gets a listener, only when a notice exists.
			if (TextUtils.isEmpty(AccountData.notice)) {
				noticeBtn.setVisibility(View.GONE);
			} else {
				noticeBtn.setVisibility(View.VISIBLE);
				noticeBtn.setOnClickListener(new NoticeClickListener(this));
			}
			// A notice replaces the login button: the notice text is shown and the button is
			// hidden.
			if (!TextUtils.isEmpty(AccountData.notice)) {
				this.statusView.setText(AccountData.notice);
				loginBtn.setVisibility(View.GONE);
			} else {
				loginBtn.setVisibility(View.VISIBLE);
			}
		}

		final TextView idView = (TextView)view.findViewById(ViewIds.account_name);
		idView.setText(AccountData.userName);

		// 查看公告
		final Button newsBtn = (Button)view.findViewById(ViewIds.news_button);
		newsBtn.setOnClickListener(new NewsClickListener(this));

		// 查看礼包
		final Button giftBtn = (Button)view.findViewById(ViewIds.gift_button);
		giftBtn.setOnClickListener(new GiftClickListener(this));

		// 查看服务器列表
		final Button serverBtn = (Button)view.findViewById(ViewIds.server_button);
		serverBtn.setOnClickListener(new ServerClickListener(this));

		// 修改用户信息
		final Button userInfoBtn = (Button)view.findViewById(ViewIds.user_info_button);
		userInfoBtn.setOnClickListener(new UserInfoClickListener(this));

		// 注销账号
		final Button logoutBtn = (Button)view.findViewById(ViewIds.logout_button);
		logoutBtn.setOnClickListener(new LogoutClickListener(this));
		// INVISIBLE keeps the logout button's space in the layout for guests, unlike GONE.
		if (GameActivity.instance.isGuest) {
			logoutBtn.setVisibility(View.INVISIBLE);

		} else {
			logoutBtn.setVisibility(View.VISIBLE);
		}

		// 检查更新
		final Button updateBtn = (Button)view.findViewById(ViewIds.update_button);
		final NewsPacket newsData = (NewsPacket)DataCenter.getInstance()
				.getData(13001);

		// The update button shows only when the news packet held under 13001 has content, but it
		// gets a listener either way.
		if (!TextUtils.isEmpty(newsData.content)) {
			updateBtn.setVisibility(View.VISIBLE);
		} else {
			updateBtn.setVisibility(View.GONE);
		}

		updateBtn.setOnClickListener(new UpdateClickListener(this));

		// 声音设置
		final CheckBox sound = (CheckBox)view.findViewById(ViewIds.sound_check);
		// This box mirrors and sets the in-memory SoundConfig flag, while effectCheck below
		// mirrors the stored game_settings value, so the two can differ.
		sound.setChecked(SoundConfig.effectEnabled);
		sound.setOnCheckedChangeListener(new EffectCheckListener(this));

		final CheckBox volumeCheck=(CheckBox)view.findViewById(ViewIds.volume_check);
		volumeCheck.setChecked(isVolumeOn());
		volumeCheck.setOnCheckedChangeListener(new VolumeCheckListener(this));

		final CheckBox effectCheck=(CheckBox)view.findViewById(ViewIds.effect_check);
		effectCheck.setChecked(isEffectOn());
		effectCheck.setOnCheckedChangeListener(new SoundEffectCheckListener(this));

		// 显示游戏版本
		final TextView version = (TextView)view.findViewById(ViewIds.version_text);
		// For example, a non-empty suffix "3" adds " s3" after the formatted version label.
		final StringBuffer versionStr = new StringBuffer();
		final String versionLabel = String.format(getContext().getString(StringIds.version_format),
		        AppInfo.versionName, AppInfo.versionCode);
		versionStr.append(versionLabel);
		if (!TextUtils.isEmpty(AppInfo.suffix)) {
			versionStr.append(" s" + AppInfo.suffix);
		}
		version.setText(versionStr.toString());

		// 作战界面设置
		final CheckBox gridCheckBox = (CheckBox)view.findViewById(ViewIds.grid_check);
		// Each map checkbox reads its key with a default of true, matching the defaults hide uses,
		// and its listener is given the same key.
		gridCheckBox.setChecked(this.prefs.getBoolean("16", true));
		gridCheckBox.setOnCheckedChangeListener(new PrefToggleListener(this, "16"));

		final CheckBox namesCheckBox = (CheckBox)view.findViewById(ViewIds.names_check);
		namesCheckBox.setChecked(this.prefs.getBoolean("17", true));
		namesCheckBox.setOnCheckedChangeListener(new PrefToggleListener(this, "17"));

		final CheckBox armiesCheckBox = (CheckBox)view.findViewById(ViewIds.armies_check);
		armiesCheckBox.setChecked(this.prefs.getBoolean("18", true));
		armiesCheckBox.setOnCheckedChangeListener(new PrefToggleListener(this, "18"));

		final CheckBox citiesCheckBox = (CheckBox)view.findViewById(ViewIds.cities_check);
		citiesCheckBox.setChecked(this.prefs.getBoolean("19", true));
		citiesCheckBox.setOnCheckedChangeListener(new PrefToggleListener(this, "19"));

		return view;
	}
}
