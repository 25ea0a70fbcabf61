/*
 * Network task that moves to a map point in two chained requests. sendRequest writes the point
 * into packet 15002 and requests it. The 15002 response writes the same point into packet 15011
 * and requests that. The 15011 response opens a TileInfoPanel under owner and hides the loading
 * indicator.
 */
package com.belleria.war2victory.game.ui.release.request;

import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.map.GotoData;
import com.belleria.war2victory.data.net.map.MoveData;
import com.belleria.war2victory.game.server.task.NetTask;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.tilemenu.TileInfoPanel;

/**
 * 移动请求任务对象.
 *
 */
public final class MoveRequest extends NetTask {
	public int posX;	// X坐标
	public int posY;	// Y坐标

	public BasePopup owner;	// 所属的父窗口

	/**
	 * 构造函数, 保存指定数据, 创建任务对象.
	 *
	 * @param x X坐标
	 * @param y Y坐标
	 * @param owner 所属的父窗口
	 */
	public MoveRequest(final int x, final int y, final BasePopup owner) {
		this.posX = x;
		this.posY = y;
		this.owner = owner;
	}


	/**
	 * 数据请求的逻辑入口.
	 */
	@Override
	public void sendRequest() {
		final MoveData moveData = (MoveData) DataCenter.getInstance().getPacket(15002);
		moveData.setTarget(this.posX, this.posY);

		dataCenter.request(false, this, new int[]{15002});
	}


	/**
	 * 响应数据请求的回调.
	 *
	 * @param msg 网络消息对象
	 */
	@Override
	public void handleResponse(final NetMessage msg) {
		switch (msg.type) {
		case 15002: {
			final GotoData gotoData = (GotoData) DataCenter.getInstance().getPacket(15011);
			gotoData.setTarget(this.posX, this.posY);

			// 15011 is requested only after the 15002 reply arrives, so the two requests never
			// overlap for one task.
			dataCenter.request(false, this, new int[]{15011});
			break;
		}


		case 15011: {
			new TileInfoPanel(activity, this.owner).showPanel();
			activity.hideLoading();
			break;
		}


		default: {
			break;
		}
		}
	}
}
