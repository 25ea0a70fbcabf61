/*
 * Eager singleton that builds the in-game overlay. init creates a full-size frame in the container
 * and places the city label top-left, the notice bar top-centre, the minimap top-right and the
 * button bar bottom-centre, all hidden until show. After that, buttons are added through
 * addButton, refresh copies packet 1017 into the city label, and collapse and expand record the
 * bar state and open or close the bar.
 */
package com.belleria.war2victory.game.ui.mainui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.player.PlayerData;
import com.belleria.war2victory.game.ui.CollapsiblePanel;
import com.belleria.war2victory.game.ui.mainui.button.MainUiButton;
import com.belleria.war2victory.game.ui.mainui.panel.MainPanel;

/**
 * 游戏主界面：城市信息、提示文字与主按钮栏，盖在游戏画面上
 */
public final class MainInterface {
	private static final MainInterface instance = new MainInterface();
	/** 按加入的顺序分给主按钮的id */
	private static final int[] BUTTON_IDS = {
		ViewIds.main_button1, ViewIds.main_button2, ViewIds.main_button3, ViewIds.main_button4, ViewIds.main_button5,
		ViewIds.main_button6, ViewIds.main_button7, ViewIds.main_button8, ViewIds.main_button9
	};

	/**
	 * The view fields stay null until init runs.
	 */
	public CityView cityView;
	/** 提示条 */
	public NoticeBar tipView;
	/** 当前打开的主面板 */
	public MainPanel mainPanel;
	/** 世界地图的小地图 */
	public MiniMap miniMap;
	/** 主按钮栏 */
	public CollapsiblePanel sidebar;
	/**
	 * Assigned at the end of init, so show needs init to have run.
	 */
	private View root;
	/** 0 展开，1 收起 */
	private int collapseState;

	public static MainInterface getInstance() {
		return instance;
	}

	/** 在容器中建立主界面，先隐藏 */
	public void init(GameActivity activity, FrameLayout container) {
		final FrameLayout view = new FrameLayout(activity);
		cityView = new CityView(activity);
		cityView.setId(ViewIds.main_city);
		view.addView(cityView, wrap(Gravity.TOP | Gravity.LEFT));
		tipView = new NoticeBar(activity);
		tipView.setId(ViewIds.main_tip);
		tipView.setTextColor(0xFFF4D03F);
		view.addView(tipView, wrap(Gravity.TOP | Gravity.CENTER_HORIZONTAL));
		// 新的按钮栏是展开的
		collapseState = 0;
		miniMap = new MiniMap(activity);
		miniMap.setId(ViewIds.main_minimap);
		view.addView(miniMap, wrap(Gravity.TOP | Gravity.RIGHT));
		sidebar = new CollapsiblePanel(activity);
		sidebar.setId(ViewIds.main_bar);
		view.addView(sidebar, wrap(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		// Everything is built hidden; show makes the whole overlay visible at once.
		view.setVisibility(View.GONE);
		container.addView(view, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		root = view;
	}

	private static FrameLayout.LayoutParams wrap(int gravity) {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
	}

	/** 主按钮排在按钮栏中 */
	public void addButton(MainUiButton button) {
		// The id comes from the bar's current child count, so the first button gets main_button1
		// and the ninth gets main_button9. A tenth button would index past the array and throw
		// ArrayIndexOutOfBoundsException. init must run first so that sidebar exists.
		button.setId(BUTTON_IDS[sidebar.getChildCount()]);
		sidebar.addView(button);
	}

	public void show() {
		root.setVisibility(View.VISIBLE);
	}

	/** 按现有的数据刷新主界面：城市信息显示玩家名与主城（1017）；按钮上的提醒数据尚未接入 */
	public void refresh() {
		// The player data may not have arrived yet, so it can be null here.
		final PlayerData player = (PlayerData) DataCenter.getInstance().getData(1017);
		// Updates the city only when the view, the player and the home city all exist; otherwise
		// the label keeps its old text.
		if (cityView != null && player != null && player.homeCity != null) {
			cityView.setCity(player.nickName, player.homeCity.name, player.homeCity.x, player.homeCity.y);
		}
	}

	public int getCollapseState() {
		return collapseState;
	}

	/** 收起按钮栏 */
	public void collapse() {
		// The state is recorded even before init, and the bar is updated only once it exists.
		collapseState = 1;
		if (sidebar != null) {
			sidebar.setOpen(false);
		}
	}

	/** 展开按钮栏 */
	public void expand() {
		collapseState = 0;
		if (sidebar != null) {
			sidebar.setOpen(true);
		}
	}
}
