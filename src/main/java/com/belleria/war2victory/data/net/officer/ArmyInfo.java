/*
 * Holds one army. read builds it from a list entry, and readDetail later adds the longer detail
 * block to the same object. read computes attack, defense and intel as base plus extra plus bonus,
 * and it reads the reinforcement and title parts only when their flags say they are present.
 * readDetail appends to facilities, troops and messages without clearing them first.
 */
package com.belleria.war2victory.data.net.officer;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.city.Facility;
import com.belleria.war2victory.data.net.model.ReinforceInfo;

import java.util.ArrayList;

/**
 * 武将: 11027 列表中的一项; 11002 的详情 (城池) 另带属性、插槽与消息
 */
public final class ArmyInfo {
	public long id;
	public String name;
	public int portraitId;
	/** 类型 (ItemTables.typeNames 的序号) */
	public int type;
	/** 军衔, 从1起 */
	public int rank;
	public int level;
	/** 1 为主将 */
	public int main;
	/** 1 为特殊武将 */
	public int special;
	/** 0 空闲, 1 已任命 */
	public int status;
	/** 1 为锁定 */
	public int lockState;
	public int soldierType;
	public int attack;
	public int defense;
	public int intel;
	public int attackBase;
	public int defenseBase;
	public int intelBase;
	public int attackExtra;
	public int defenseExtra;
	public int intelExtra;
	/**
	 * The bonuses arrive as shorts and are widened to int when added into the totals.
	 */
	public short attackBonus;
	public short defenseBonus;
	public short intelBonus;
	/** 1 有增援 (副将) */
	public int reinforced;
	/**
	 * This stays null unless reinforced is 1.
	 */
	public ReinforceInfo reinforce;
	/** 统率, 出征的消耗减少 (百分数), 主将的头衔 (主将才有) */
	public int leadership;
	public int costReduction;
	/**
	 * This stays null unless main is 1.
	 */
	public OfficerTitle title;

	public int speed;
	public int range;
	public int morale;
	public short speedBonus;
	public short rangeBonus;
	public short moraleBonus;
	public int funds;
	public ArrayList<Facility> facilities = new ArrayList<Facility>();
	public int troopCount;
	public ArrayList<Long> troops = new ArrayList<Long>();
	public ArrayList<String> messages = new ArrayList<String>();

	/** 读列表中的一项 */
	public static ArmyInfo read(final DynamicBuffer buffer) {
		final ArmyInfo army = new ArmyInfo();
		army.id = buffer.readLong();
		army.name = buffer.readString("UTF-8");
		army.portraitId = buffer.readInt();
		army.type = buffer.readInt();
		army.rank = buffer.readInt();
		army.level = buffer.readInt();
		army.main = buffer.readInt();
		army.special = buffer.readInt();
		army.status = buffer.readInt();
		army.lockState = buffer.readInt();
		army.soldierType = buffer.readInt();
		army.attackBase = buffer.readInt();
		army.defenseBase = buffer.readInt();
		army.intelBase = buffer.readInt();
		army.attackExtra = buffer.readInt();
		army.defenseExtra = buffer.readInt();
		army.intelExtra = buffer.readInt();
		army.attackBonus = buffer.readShort();
		army.defenseBonus = buffer.readShort();
		army.intelBonus = buffer.readShort();
		// The totals are computed, not sent: base 40, extra 10 and bonus -5 give an attack of 45.
		army.attack = army.attackBase + army.attackExtra + army.attackBonus;
		army.defense = army.defenseBase + army.defenseExtra + army.defenseBonus;
		army.intel = army.intelBase + army.intelExtra + army.intelBonus;
		army.reinforced = buffer.readInt();
		// Only a flag of exactly 1 means a ReinforceInfo block follows. Any other value skips it,
		// and the reads after it depend on this choice being right.
		if (army.reinforced == 1) {
			army.reinforce = ReinforceInfo.read(buffer);
		}
		army.leadership = buffer.readInt();
		army.costReduction = buffer.readInt();
		// The title's int is the last field of the entry and is present only for main officers, so
		// the parse depends on main being read correctly.
		if (army.main == 1) {
			army.title = new OfficerTitle();
			army.title.costBonus = buffer.readInt();
		}
		return army;
	}

	/** 读 11002 的详情 */
	public void readDetail(final DynamicBuffer buffer) {
		this.speed = buffer.readInt();
		this.range = buffer.readInt();
		this.morale = buffer.readInt();
		this.speedBonus = buffer.readShort();
		this.rangeBonus = buffer.readShort();
		this.moraleBonus = buffer.readShort();
		this.funds = buffer.readInt();
		// The facility count is local, so only the size of facilities shows how many were read.
		final int facilityCount = buffer.readInt();
		for (int i = 0; i < facilityCount; i++) {
			this.facilities.add(Facility.read(buffer));
		}
		// troopCount is kept on the object and matches the number of troops this call reads.
		this.troopCount = buffer.readInt();
		for (int i = 0; i < this.troopCount; i++) {
			this.troops.add(buffer.readLong());
		}
		final int messageCount = buffer.readInt();
		for (int i = 0; i < messageCount; i++) {
			this.messages.add(buffer.readString("UTF-8"));
		}
	}
}
