/*
 * Holds one march read from the wire by read, which MarchManager.decode calls once per record.
 */
package com.belleria.war2victory.data.net.map;

import com.b.b.buffer.DynamicBuffer;

/** 一支行军 (15015) */
public final class MarchData {
	public long id;
	public int fromX;
	public int fromY;
	public int toX;
	public int toY;
	/** 0 进攻, 1 驻守, 2 运输, 3 侦察, 4 支援, 5 伏击 */
	public int type;
	/** 0 前进, 3 返回 */
	public int state;
	/** 全程 (秒) */
	public long totalTime;
	public long remainingSeconds;
	/** 兵数, -1 不可见 */
	public int unitCount;
	/** 所有者, -1 不可见 */
	public long ownerId;
	public int colorType;
	/** 伏击所跟的行军 */
	public long previousId;
	/** 关系: 0 自己, 1 中立, 2 盟友, 3 其他, 4/5 敌人 */
	public int relation;
	/** 1 可操作 */
	public int operable;
	public String name;
	public String tag;
	/** 目标, -1 不可见 */
	public long targetId;
	public String detail;
	/** 情报: 1 别人的行军 (不能召回) */
	public byte taskType;
	/** 到达的时刻 (毫秒) */
	public long arriveTime;
	public String sourceName;
	public String targetName;
	public long sourceCityId;

	/**
	 * Consumes exactly one record in fixed order: long id, four int coordinates, type, state,
	 * longs totalTime and remainingSeconds, unitCount, long ownerId, colorType, long previousId,
	 * relation, operable, name, tag, long targetId, detail, byte taskType, long arriveTime,
	 * sourceName, targetName, long sourceCityId. MarchManager reads records back to back, so a
	 * single misread shifts every later march.
	 */
	static MarchData read(final DynamicBuffer buffer) {
		final MarchData march = new MarchData();
		march.id = buffer.readLong();
		march.fromX = buffer.readInt();
		march.fromY = buffer.readInt();
		march.toX = buffer.readInt();
		march.toY = buffer.readInt();
		march.type = buffer.readInt();
		march.state = buffer.readInt();
		march.totalTime = buffer.readLong();
		march.remainingSeconds = buffer.readLong();
		march.unitCount = buffer.readInt();
		march.ownerId = buffer.readLong();
		march.colorType = buffer.readInt();
		march.previousId = buffer.readLong();
		march.relation = buffer.readInt();
		march.operable = buffer.readInt();
		march.name = buffer.readString("UTF-8");
		march.tag = buffer.readString("UTF-8");
		march.targetId = buffer.readLong();
		march.detail = buffer.readString("UTF-8");
		march.taskType = buffer.readByte();
		march.arriveTime = buffer.readLong();
		march.sourceName = buffer.readString("UTF-8");
		march.targetName = buffer.readString("UTF-8");
		march.sourceCityId = buffer.readLong();
		return march;
	}
}
