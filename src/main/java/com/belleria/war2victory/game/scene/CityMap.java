package com.belleria.war2victory.game.scene;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.belleria.framework.GameLayer;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.map.MapTilePacket;
import com.belleria.war2victory.data.net.map.TileEntry;
import com.belleria.war2victory.data.net.player.PlayerData;
import com.belleria.war2victory.game.core.GameHost;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.util.ScreenSize;

/**
 * 城市地图：主城周围的地块（3005）与其上的城市，以主城为中心
 */
public final class CityMap implements GameLayer {
	/** 地块边长 */
	private static final int TILE = 120;
	/** 各地形的颜色 */
	private static final int[] TERRAIN = {0xFF4E7D3A, 0xFF8A7548, 0xFF3C6E8F, 0xFF6E6E6E};
	private PlayerData player;
	private MapTilePacket tiles;

	public CityMap(GameHost host) {
	}

	/** 以进入游戏时(1017)的主城为中心 */
	public void showHomeCity() {
		player = (PlayerData) DataCenter.getInstance().getData(1017);
		tiles = (MapTilePacket) DataCenter.getInstance().getData(3005);
		if (MainInterface.getInstance().cityView != null && player != null && player.homeCity != null) {
			MainInterface.getInstance().cityView.setCity(player.nickName, player.homeCity.name, player.homeCity.x, player.homeCity.y);
		}
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		canvas.drawColor(0xFF1C261C);
		if (player == null || player.homeCity == null || tiles == null) {
			return;
		}
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(20);
		for (TileEntry tile : tiles.tiles) {
			final float left = (ScreenSize.width - TILE) / 2f + (tile.x - player.homeCity.x) * TILE;
			final float top = (ScreenSize.height - TILE) / 2f + (tile.y - player.homeCity.y) * TILE;
			paint.setColor(TERRAIN[tile.kind % TERRAIN.length]);
			canvas.drawRect(left + 1, top + 1, left + TILE - 1, top + TILE - 1, paint);
			if (tile.cityId != 0) {
				paint.setColor(tile.cityId == player.homeCity.id ? 0xFFE0B040 : 0xFFB0B0B0);
				canvas.drawRect(left + 24, top + 24, left + TILE - 24, top + TILE - 24, paint);
			}
		}
		paint.setColor(0xFFFFFFFF);
		canvas.drawText(player.homeCity.name, ScreenSize.width / 2f, (ScreenSize.height + TILE) / 2f + 24, paint);
	}

	@Override
	public int getPriority() {
		return 1;
	}

	@Override
	public void tick() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	public void onTap(int x, int y) {
	}

	@Override
	public void onDrag(int dx, int dy) {
	}

	@Override
	public boolean onScale(ScaleGestureDetector gesture) {
		return false;
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void release() {
	}
}
