package com.belleria.war2victory.game.battle.stats;

/** 战斗统计的汇总, 由各 BattleStatsSource 填写 */
public final class BattleSummary {
}
