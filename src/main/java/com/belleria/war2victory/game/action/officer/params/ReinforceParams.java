/*
 * Mutable bundle read by ReinforceRequest: armyId is sent, and source, main and type configure the
 * CityDialog opened on the reply.
 */
package com.belleria.war2victory.game.action.officer.params;

import com.belleria.war2victory.game.ui.popup.BasePopup;

/**
 * 打开武将详情的参数
 */
public final class ReinforceParams {
	public long armyId;
	/** 详情的上一层面板 */
	public BasePopup source;
	public int type;
	/** 主将 */
	public boolean main;
	public boolean forced;
}
