// Stand-in for the game server's marches (see World): a march that a player sent, kept until it arrives.
package com.belleria.stub.server;

/** 行军: 从(fromX, fromY)到(toX, toY), startMillis出发, endMillis到达 */
final class March {
	long id;
	World.Player owner;
	int fromX;
	int fromY;
	int toX;
	int toY;
	/** 行军类型: 0 进攻, 1 驻守, 2 运输, 3 侦察, 4 支援, 5 伏击 */
	int type;
	/** 兵数 */
	int units;
	long startMillis;
	long endMillis;
	/** 被召回, 正在返回 */
	boolean returning;
	/** 目标 (玩家id), 无为-1 */
	long targetId = -1;
}
