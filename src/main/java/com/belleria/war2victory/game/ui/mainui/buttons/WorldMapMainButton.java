/*
 * Second main button. A tap switches the main scene between the interior and the world, depending
 * on the priority of the current layer.
 */
package com.belleria.war2victory.game.ui.mainui.buttons;

import android.content.Context;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.scene.MainScene;
import com.belleria.war2victory.game.ui.mainui.button.MainUiButton;

/**
 * 主界面的第二个按钮：在城市与世界地图之间切换
 */
public final class WorldMapMainButton extends MainUiButton {

	public WorldMapMainButton(Context context) {
		super(context, 0);
		setLabelRes(StringIds.world_map);
		setIconRes(DrawableIds.main_second);
	}

	@Override
	public void onClick() {
		final MainScene scene = GameActivity.instance.getMainScene();
		// When the current layer's priority is 2, the interior is shown; any other priority
		// switches to the world.
		if (scene.getCurrentLayer().getPriority() == 2) {
			scene.showInterior();
		} else {
			scene.switchToWorld();
		}
	}
}
