/*
 * Popup menu for one building. The constructor builds a bar of buttons chosen by menuType, and
 * show attaches it to the activity below the building. draw outlines the building on the map
 * canvas. A click dismisses the bar and then asks the building to query info or show its progress
 * prompt.
 */
package com.belleria.war2victory.game.building;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.util.BitmapRecycler;

/**
 * 建筑的菜单: 建筑下方一排选项按钮, 地图上框出建筑。空闲的建筑(菜单0..3)可升级, 忙碌的(4, 5)看进度;
 * 都可看详情。再点这座建筑或点别处即收起。
 */
final class BuildingMenu implements View.OnClickListener {
	/**
	 * A shared static stroke paint for the outline, configured once in the static block.
	 */
	private static final Paint frame = new Paint();
	private final GameMap map;
	private final CityBuilding building;
	private final LinearLayout bar;

	static {
		frame.setStyle(Paint.Style.STROKE);
		frame.setStrokeWidth(3);
		frame.setColor(0xFFFFE040);
	}

	BuildingMenu(final GameMap map, final CityBuilding building, final int menuType) {
		this.map = map;
		this.building = building;
		this.bar = new LinearLayout(GameActivity.instance);
		// Types 4 and 5 get a progress button and all others get an upgrade button; the detail
		// button is always added second.
		if (menuType == 4 || menuType == 5) {
			add(ViewIds.building_progress, StringIds.buildingProgress);
		} else {
			add(ViewIds.building_upgrade, StringIds.buildingUpgrade);
		}
		add(ViewIds.building_detail, StringIds.buildingDetail);
	}

	private void add(final int id, final int label) {
		final Button button = new Button(GameActivity.instance);
		button.setId(id);
		button.setText(label);
		button.setTextColor(0xFFFFFFFF);
		button.setBackgroundResource(DrawableIds.main_button_bg);
		button.setOnClickListener(this);
		bar.addView(button);
	}

	void show() {
		final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Both margins are clamped at 0 so the bar never starts past the left or top edge. It sits
		// 4 px below the building's bottom.
		params.leftMargin = Math.max(0, building.getScreenX());
		params.topMargin = Math.max(0, building.getScreenY() + building.screenHeight + 4);
		GameActivity.instance.addContentView(bar, params);
	}

	/** 收起菜单, 建筑不再显示按下 */
	void dismiss() {
		// getParent is null once the bar has been removed, so a second dismiss skips the removal.
		final ViewGroup parent = (ViewGroup) bar.getParent();
		if (parent != null) {
			parent.removeView(bar);
		}
		if (building.info.status == 4) {
			building.info.status = 0;
		}
		// map.popup is cleared only if it still refers to this menu, so a newer menu is not
		// dropped.
		if (map.popup == this) {
			map.popup = null;
		}
	}

	void pause() {
		dismiss();
	}

	/** 点在这座建筑上 */
	boolean contains(final int x, final int y) {
		return BitmapRecycler.contains(x, y, building.screenX, building.screenY, building.screenWidth, building.screenHeight);
	}

	/** 在地图坐标中框出建筑 */
	void draw(final Canvas canvas, final int drawX, final int drawY) {
		// The image's offset is subtracted so the frame lines up with the drawn bitmap, and the
		// rectangle is then padded by 4 px on each side.
		final int left = building.toScreenX(drawX) - BitmapRecycler.getOffsetX(building.getImageId());
		final int top = building.toScreenY(drawY) - BitmapRecycler.getOffsetY(building.getImageId());
		canvas.drawRect(left - 4, top - 4, left + building.getImageWidth() + 4, top + building.getImageHeight() + 4, frame);
	}

	@Override
	public void onClick(final View view) {
		// dismiss runs first, so the bar is gone and status 4 is reset before the building reacts.
		dismiss();
		if (view.getId() == ViewIds.building_upgrade) {
			building.queryInfo(0);
		} else if (view.getId() == ViewIds.building_detail) {
			building.queryInfo(1);
		} else {
			// Any other id, meaning the progress button, shows the progress prompt.
			building.showProgressPrompt();
		}
	}
}
