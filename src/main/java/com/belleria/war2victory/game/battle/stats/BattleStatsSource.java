/*
 * Implementors write their own battle numbers into a shared BattleSummary.
 */
package com.belleria.war2victory.game.battle.stats;

/** 把自己的战斗统计填进汇总 */
public interface BattleStatsSource {
	void fill(BattleSummary summary);
}
