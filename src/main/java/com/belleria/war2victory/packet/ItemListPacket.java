/*
 * Holds the item list reply of type 7: encode adds two fixed request values after the base header,
 * and decode fills status, message and the items, each with its costs, rewards and an optional
 * limit. Reads follow the wire order exactly, so moving one read shifts every field after it.
 */
package com.belleria.war2victory.packet;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/**
 * Reply to type 7. Status and message change when result is 1, the list only when status is 1
 * too; otherwise the earlier values stay.
 */
public final class ItemListPacket extends NetMessage {
	/** 道具列表 */
	public ArrayList<ItemEntry> items;
	/** 状态码 */
	public byte status;
	/** 说明 */
	public String message;
	/** 道具数量 */
	public int count;

	public ItemListPacket() {
		super.type = 7;
		// The list is made once and cleared on each successful decode, so a reused packet holds
		// only the latest reply's items.
		items = new ArrayList<ItemEntry>();
	}
	
	@Override
	public final DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();

		buffer.writeInt(1);
		buffer.writeString("001001003");

		return buffer;
	}

	@Override
	public final void decode(final DynamicBuffer buffer) {
		switch (super.result) {
			case 1:
				this.status = buffer.readByte();
				this.message = buffer.readString("UTF-8");

				if (this.status == 1) {
					// 成功
					this.count = buffer.readInt();
					this.items.clear();

					for (int i = 0; i < this.count; i++) {
						final ItemEntry entry = new ItemEntry();

						entry.id = buffer.readInt(); // 道具id
						entry.kind = buffer.readInt(); // 类型
						entry.title = buffer.readString("UTF-8"); // 名称
						entry.amountText = buffer.readString("UTF-8"); // 额度
						// The amount arrives as text; text that is not a number makes parseFloat
						// throw, leaving items with only the entries read so far.
						entry.amount = Float.parseFloat(entry.amountText);
						entry.quality = buffer.readInt(); // 品阶
						entry.icon = buffer.readString("UTF-8"); // 图标
						entry.costCount = buffer.readInt(); // 花费数量
						// Each cost is a one-byte type and an int amount; a count of 0 gives an
						// empty list.
						entry.costs = new ArrayList<CostEntry>(entry.costCount);

						for (int j = 0; j < entry.costCount; j++) {
							final CostEntry cost = new CostEntry();

							cost.type = buffer.readByte(); // 花费类型
							cost.amount = buffer.readInt(); // 额度

							entry.costs.add(cost);
						}

						entry.rewardCount = buffer.readInt(); // 奖励道具数量
						entry.rewards = new ArrayList<RewardEntry>(entry.rewardCount);

						for (int j = 0; j < entry.rewardCount; j++) {
							final RewardEntry reward = new RewardEntry();

							reward.name = buffer.readString("UTF-8"); // 道具名称
							reward.count = buffer.readInt(); // 道具数量
							reward.extra = buffer.readInt(); // 附加值

							entry.rewards.add(reward);
						}
						
						// The limit field is present only when there is at least one reward; items
						// without rewards keep 0.
						if (entry.rewardCount > 0) {
							/** 限量 */
							entry.limit = buffer.readLong();
							
							// A non-positive limit is stored as -100: a read of 0 or -3 becomes
							// -100, while 5 stays 5.
							if (entry.limit <= 0) {
								entry.limit = -100;
							}
						}
						
						this.items.add(entry);
					}
				}
				break;

			default:
				break;
		}
	}
}
