/*
 * Holds the in-game scene: a city layer created up front and a world layer created on first use.
 * Only the current layer is ticked, drawn and given touches. switchTo pauses the old layer before
 * resuming the new one, and showInterior also makes this panel the root's panel.
 */
package com.belleria.war2victory.game.scene;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.belleria.framework.GameLayer;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.activity.screen.ActivityPanel;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.game.building.WorldMapView;
import com.belleria.war2victory.game.ui.mainui.MainInterface;

/**
 * 进入游戏后的主场景：城市与世界地图两个图层，当前的一个接收更新、绘制与触摸，其上是主界面
 */
public final class MainScene extends ActivityPanel {
	private final CityMap cityMap;
	/** 世界地图，第一次用到时建立 */
	private WorldMapView worldMap;
	/** 当前图层，进入游戏前即为城市 */
	private GameLayer current;

	public MainScene(GameActivity activity) {
		super(activity);
		// Created in the constructor, so the city layer always exists and is the starting layer.
		this.cityMap = new CityMap(activity);
		this.current = cityMap;
	}

	/** 显示城市图层与主界面; 从别的图层回到城市时, 城市先向服务器要它现在的建筑(17001) */
	public void showInterior() {
		MainInterface.getInstance().show();
		final GameActivity activity = GameActivity.instance;
		// Sets the panel only when it changes, so calling this again while the scene is shown does
		// not replace it.
		if (activity.getRootNode().getPanel() != this) {
			activity.getRootNode().setPanel(this);
		}
		// Coming from another layer, the city is switched in first and then asked for 17001. Its
		// onMessage calls showHomeCity once the reply arrives. If the city is already current, it
		// is shown at once from the data it already holds.
		if (current != cityMap) {
			switchTo(cityMap);
			DataCenter.getInstance().request(false, cityMap, new int[] {17001});
		} else {
			cityMap.showHomeCity();
		}
	}

	/** 显示世界地图图层 */
	public void switchToWorld() {
		switchTo(getWorldMap());
	}

	/** 暂停当前图层，恢复另一个 */
	private void switchTo(GameLayer layer) {
		// Switching to the current layer does nothing, so onPause/onResume never run twice for the
		// same layer.
		if (current != layer) {
			current.onPause();
			current = layer;
			layer.onResume();
		}
	}

	public CityMap getCityMap() {
		return cityMap;
	}

	public WorldMapView getWorldMap() {
		// Created lazily on first access and reused afterwards, so one world layer keeps its state
		// across switches.
		if (worldMap == null) {
			worldMap = new WorldMapView();
		}
		return worldMap;
	}

	public GameLayer getCurrentLayer() {
		return current;
	}

	@Override
	public void load() {
	}

	@Override
	public void init() {
	}

	@Override
	public void update() {
		// Only the current layer ticks, so a paused layer does not update.
		current.tick();
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		current.draw(canvas, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The current layer's return value decides whether the touch is consumed.
		return current.onTouchEvent(event);
	}

	@Override
	public void release() {
	}

	@Override
	public void onSizeChanged(int width, int height) {
	}

	@Override
	public void onResize(int width, int height) {
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onHide() {
	}
}
