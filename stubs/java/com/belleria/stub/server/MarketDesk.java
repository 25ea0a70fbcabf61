// Stand-in for the game server's market and shop requests (see World): the diamond packs that the
// payment server sells (7), the shop's goods at their gold prices (14014, 5032), the trade (7001), an
// item bought (9004, which CityDesk answers beside a building upgrade) and items used (9001), from the
// packs and goods kept here and the player's gold and items.
package com.belleria.stub.server;

import com.b.b.buffer.DynamicBuffer;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** 商城与商店 */
final class MarketDesk implements World.Desk {
	/** 商城的渠道 */
	private static final String CHANNEL = "001001003";
	/** 钻石包: id → 名字, 价格 (美元), 奖励 {道具id (0 = 钻石), 数量}... */
	static final Map<Integer, Object[]> PACKS = new LinkedHashMap<Integer, Object[]>();
	/** 商店的货物: 道具id → 金币价格 */
	static final Map<Integer, Integer> GOODS = new LinkedHashMap<Integer, Integer>();

	static {
		PACKS.put(1, new Object[] {"Handful of diamonds", "0.99", new int[][] {{0, 100}}});
		PACKS.put(2, new Object[] {"Pouch of diamonds", "4.99", new int[][] {{0, 550}, {1, 1}}});
		PACKS.put(3, new Object[] {"Chest of diamonds", "9.99", new int[][] {{0, 1200}, {1, 3}, {55, 1}}});
		GOODS.put(1, 50);
		GOODS.put(55, 200);
		GOODS.put(104, 120);
	}

	@Override
	public DynamicBuffer answer(final World.Player player, final int type, final DynamicBuffer in) {
		switch (type) {
			case 7: return packs(in);
			case 14014:
			case 5032: {
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(GOODS.size());
				for (final Map.Entry<Integer, Integer> e : GOODS.entrySet()) {
					out.writeInt(e.getKey());
					out.writeString(name(e.getKey()));
					out.writeInt(e.getValue());
				}
				return out;
			}
			case 7001: { // 交易: 货物, 数量
				final int goods = in.readInt();
				final int quantity = in.readInt();
				if (buy(player, goods, quantity) != null) {
					return World.reply(type, -1);
				}
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(player.gold);
				return out;
			}
			case 9001: { // 用道具: 每个道具用一个
				final Set<Integer> items = new HashSet<Integer>();
				for (int n = in.readInt(); n > 0; n--) {
					in.readByte();
					items.add((int) in.readLong());
				}
				boolean used = items.isEmpty();
				for (final int item : items) {
					final Integer held = player.items.get(item);
					if (held != null) {
						used = true;
						if (held > 1) player.items.put(item, held - 1); else player.items.remove(item);
					}
				}
				return World.reply(type, used ? 1 : -1);
			}
			default: return null;
		}
	}

	/** 7: 渠道的钻石包 */
	private static DynamicBuffer packs(final DynamicBuffer in) {
		in.readInt();
		final String channel = in.readString("UTF-8");
		final DynamicBuffer out = World.reply(7, 1);
		if (!CHANNEL.equals(channel)) {
			out.writeByte((byte) 0);
			out.writeString("No packs for channel " + channel);
			return out;
		}
		out.writeByte((byte) 1);
		out.writeString("");
		out.writeInt(PACKS.size());
		for (final Map.Entry<Integer, Object[]> e : PACKS.entrySet()) {
			final Object[] pack = e.getValue();
			final int[][] rewards = (int[][]) pack[2];
			out.writeInt(e.getKey());
			out.writeInt(1); // 类型
			out.writeString((String) pack[0]);
			out.writeString((String) pack[1]);
			out.writeInt(e.getKey()); // 品阶
			out.writeString("diamond");
			out.writeInt(0); // 没有花费
			out.writeInt(rewards.length);
			for (final int[] reward : rewards) {
				out.writeString(reward[0] == 0 ? "Diamonds" : name(reward[0]));
				out.writeInt(reward[1]);
				out.writeInt(reward[0]);
			}
			out.writeLong(0); // 不限量
		}
		return out;
	}

	/** 用金币买货物; 拒绝时返回原因 */
	static String buy(final World.Player player, final int item, final int count) {
		final Integer price = GOODS.get(item);
		if (price == null || count <= 0) {
			return "No such goods";
		}
		if (price * count > player.gold) {
			return "Not enough gold";
		}
		player.gold -= price * count;
		player.items.merge(item, count, Integer::sum);
		return null;
	}

	/** 付款的钻石包: 钻石加到钻石余额, 道具加到玩家的道具 */
	static void give(final World.Player player, final int pack) {
		for (final int[] reward : (int[][]) PACKS.get(pack)[2]) {
			if (reward[0] == 0) {
				player.balance += reward[1];
			} else {
				player.items.merge(reward[0], reward[1], Integer::sum);
			}
		}
	}

	private static String name(final int item) {
		return (String) ItemDesk.CATALOGUE.get(item)[0];
	}
}
