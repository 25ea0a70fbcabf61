/*
 * Lays out the current city's buildings on a flat grid with one slot per TileIndexTable entry and
 * draws a plain ground colour behind them. MainScene requests 17001 with this map as listener, and
 * onMessage then calls showHomeCity, which resets the map and applies the received building list.
 */
package com.belleria.war2victory.game.scene;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.building.BuildingListPacket;
import com.belleria.war2victory.game.building.GameMap;
import com.belleria.war2victory.game.building.TileIndexTable;
import com.belleria.war2victory.game.core.GameHost;
import com.belleria.war2victory.game.ui.mainui.MainInterface;

/**
 * 城市地图：当前城市的建筑（17001）在一片平地上，每个建筑位一座。建筑位与 TileIndexTable 的表项
 * 一一对应，按行排列，每行 COLUMNS 个
 */
public final class CityMap extends GameMap implements MessageListener {
	/**
	 * Slots per row. Slot i sits in row i / 11 and column i % 11.
	 */
	private static final int COLUMNS = 11;
	private static final int LEFT = 90;
	private static final int TOP = 160;
	private static final int CELL_WIDTH = 140;
	private static final int CELL_HEIGHT = 280;
	/**
	 * Ground colour used by drawContent.
	 */
	private static final int GROUND = 0xFF6B8E4E;

	/**
	 * The host argument is not kept. The view is initialised and the slots are placed immediately.
	 */
	public CityMap(GameHost host) {
		initView();
		layoutItems();
	}

	/** 显示收到的主城(1017)与当前城市的建筑(17001) */
	public void showHomeCity() {
		// Refreshes the main interface and closes any popup before the map is reset, so nothing
		// stays open over the old layout.
		MainInterface.getInstance().refresh();
		hidePopup();
		reset();
		// Can be null if no 17001 reply has arrived yet. In that case the map is reset and shown
		// without buildings.
		final BuildingListPacket buildings = (BuildingListPacket) DataCenter.getInstance().getData(17001);
		if (buildings != null) {
			applyEvents(buildings.buildings);
		}
		// Set last, so the map is only shown after its data has been applied.
		visible = true;
	}

	/** 回到城市时要的建筑(17001)到了 */
	@Override
	public void onMessage(NetMessage message) {
		showHomeCity();
	}

	@Override
	protected void loadLayout() {
		// Spans the columns plus the margin on both sides: 180 + 10 × 140 = 1580.
		mapWidth = LEFT * 2 + (COLUMNS - 1) * CELL_WIDTH;
		// Integer division gives the index of the last row. With 22 slots, (22 - 1) / 11 = 1 row
		// step, so the height is 320 + 280 = 600.
		mapHeight = TOP * 2 + (TileIndexTable.indices.length - 1) / COLUMNS * CELL_HEIGHT;
	}

	@Override
	protected void layoutItems() {
		final int count = TileIndexTable.indices.length;
		final int[] xs = new int[count];
		final int[] ys = new int[count];
		for (int i = 0; i < count; i++) {
			// Slot 12, for example, falls in column 1 of row 1, so x = 90 + 140 = 230 and y = 160
			// + 280 = 440.
			xs[i] = LEFT + i % COLUMNS * CELL_WIDTH;
			ys[i] = TOP + i / COLUMNS * CELL_HEIGHT;
		}
		// Creates one item per table entry. items.length therefore matches
		// TileIndexTable.indices.length, which getItemCount returns.
		createItems(count, xs, ys, 0);
	}

	@Override
	protected void loadResources() {
	}

	@Override
	public int getItemCount() {
		return items.length;
	}

	@Override
	protected void drawContent(Canvas canvas, Paint paint) {
		// Fills the whole canvas before anything else is drawn, so it clears the previous frame.
		canvas.drawColor(GROUND);
	}

	@Override
	public int getPriority() {
		return 1;
	}
}
