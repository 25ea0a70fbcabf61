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
	/** 行军类型, 出征面板的模式所发: 0 攻城, 1 掠夺, 2 驻守, 3 进攻, 4 增援, 5 拦截 */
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
