/*
 * Mutable holder whose four fields TradeRequestTask copies into packet 11052.
 */
package com.belleria.war2victory.game.feature.trade.data;

/** 一支军队的交易请求 */
public final class TradeRequestData {
	public long armyId;
	public long ownerId;
	public int type;
	public String armyName;
}
