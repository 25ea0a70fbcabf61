// Stand-in for the game server's city requests (see World): each city's buildings by slot, building,
// upgrading and demolishing against the clock, the gold speed-up at the price list kept here, and
// each player's timed tasks. A busy building refuses another action.
package com.belleria.stub.server;

import com.b.b.buffer.DynamicBuffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 城市: 17001..17009 建筑, 8019/8020 加速与价格, 9004 买道具或升级某城的建筑, 16001/16002/16008 限时任务 */
final class CityDesk implements World.Desk {
	/** 每座城市的建筑位数 (客户端 TileIndexTable 的表项数) */
	static final int SLOTS = 33;
	/** 建筑种类 → 名字; 空建筑位可建 2..8 */
	static final String[] NAMES = {"", "Headquarters", "Farm", "Steel Mill", "Oil Well", "Mint", "Houses", "Factory", "Research Lab"};
	/** 加速的商品id与金币价格 (8020 第一组第一项) */
	static final int SPEED_UP_ID = 1;
	static final int SPEED_UP_PRICE = 600;
	/** 建造或升到第 n 级要 n 个这么长, 拆除一级要 DEMOLISH_MILLIS */
	static final long LEVEL_MILLIS = 5000L;
	static final long DEMOLISH_MILLIS = 5000L;

	private final World world;
	private final Map<World.City, Building[]> slots = new HashMap<World.City, Building[]>();
	private final Map<World.Player, List<Task>> tasks = new HashMap<World.Player, List<Task>>();

	CityDesk(final World world) {
		this.world = world;
	}

	@Override
	public DynamicBuffer answer(final World.Player player, final int type, final DynamicBuffer in) {
		final Building[] city = this.slots(player.current);
		switch (type) {
			case 17001: {
				final DynamicBuffer out = World.reply(type, 1);
				out.writeLong(player.current.id);
				int count = 0;
				for (final Building b : city) count += b != null ? 1 : 0;
				out.writeInt(count);
				for (final Building b : city) if (b != null) b.write(out);
				return out;
			}
			case 17002: {
				int free = 0;
				for (final Building b : city) free += b == null ? 1 : 0;
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(free);
				return out;
			}
			case 17003: { // 建造: 种类, 建筑位
				final int kind = in.readInt();
				final int slot = in.readInt();
				if (slot < 0 || slot >= SLOTS || city[slot] != null || kind < 2 || kind >= NAMES.length) {
					return World.reply(type, 0);
				}
				final Building b = new Building(this.world.nextId++, slot, kind);
				city[slot] = b;
				b.start(1, LEVEL_MILLIS);
				return b.reply(type);
			}
			case 17005: { // 拆除一级
				final Building b = find(city, in.readLong());
				if (b == null || b.status != 0) return World.reply(type, 0);
				b.start(2, DEMOLISH_MILLIS);
				return b.reply(type);
			}
			case 17006: { // 升级
				final Building b = find(city, in.readLong());
				return upgrade(b) ? b.reply(type) : World.reply(type, 0);
			}
			case 17007: { // 查询
				final Building b = find(city, in.readLong());
				if (b == null) return World.reply(type, 0);
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(b.kind);
				out.writeInt(b.slot);
				out.writeInt(b.status);
				out.writeLong(b.remaining());
				out.writeInt((int) ((b.level + 1) * LEVEL_MILLIS / 1000));
				return out;
			}
			case 17009: { // 建筑位可建的种类
				final int slot = in.readInt();
				final boolean free = slot >= 0 && slot < SLOTS && city[slot] == null;
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(free ? NAMES.length - 2 : 0);
				for (int kind = 2; free && kind < NAMES.length; kind++) {
					out.writeInt(kind);
					out.writeString(NAMES[kind]);
				}
				return out;
			}
			case 8019: { // 用金币加速: 商品, 购买种类 (武将的购买不在这里卖), 建筑, 说明
				final int item = in.readInt();
				final int kind = in.readInt();
				final Building b = find(city, in.readLong());
				in.readString("UTF-8");
				if (item != SPEED_UP_ID || b == null || b.status == 0) {
					final DynamicBuffer out = World.reply(type, -1);
					out.writeString("Nothing to speed up.");
					return out;
				}
				if (player.gold < SPEED_UP_PRICE) return World.reply(type, -2);
				player.gold -= SPEED_UP_PRICE;
				b.end = System.currentTimeMillis();
				settle(city);
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(kind);
				out.writeInt(1);
				out.writeString("");
				return out;
			}
			case 8020: {
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(1);
				out.writeInt(1);
				out.writeInt(SPEED_UP_ID);
				out.writeInt(SPEED_UP_PRICE);
				return out;
			}
			case 9004: { // 买道具 (道具, 付款方式, 数量, 选项), 或升级某城的建筑 (说明, 数量, 城市, 建筑)
				final int item = (int) in.readLong();
				in.readInt();
				final int count = in.readInt();
				in.readInt();
				in.readString("UTF-8");
				in.readByte();
				final long cityId = in.readLong();
				final long id = in.readLong();
				String refused = "The building cannot be upgraded now.";
				if (id == 0) {
					refused = MarketDesk.buy(player, item, count);
				} else {
					for (final World.City c : player.cities) {
						if (c.id == cityId && upgrade(find(this.slots(c), id))) refused = null;
					}
				}
				if (refused == null) return World.reply(type, 1);
				final DynamicBuffer out = World.reply(type, -1);
				out.writeString(refused);
				return out;
			}
			case 16001: {
				final List<Task> list = this.tasks(player);
				int timed = 0;
				for (final Task t : list) timed += t.state != 0 ? 1 : 0;
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(timed);
				out.writeInt(list.size());
				for (final Task t : list) {
					out.writeLong(t.id);
					out.writeInt(t.kind);
					out.writeInt(t.amount);
					out.writeInt(t.state);
					out.writeLong(t.state != 0 ? t.end - System.currentTimeMillis() : t.duration);
					out.writeLong(t.duration);
					out.writeInt(t.points);
				}
				return out;
			}
			case 16008: { // 开始任务: 任务, 0 先问 / 1 确定
				final Task t = findTask(this.tasks(player), in.readLong());
				final byte confirmed = in.readByte();
				if (t == null || t.state != 0) return World.reply(type, -1);
				if (confirmed == 0) {
					final DynamicBuffer out = World.reply(type, 2);
					out.writeString("Start this task? It takes " + t.duration / 1000 + " s.");
					return out;
				}
				t.state = 1;
				t.end = System.currentTimeMillis() + t.duration;
				return World.reply(type, 1);
			}
			case 16002: { // 取消任务
				final Task t = findTask(this.tasks(player), in.readLong());
				if (t == null || t.state == 0) return World.reply(type, -1);
				t.state = 0;
				return World.reply(type, 1);
			}
			default:
				return null;
		}
	}

	/** 开始升级; 忙碌的建筑拒绝 */
	private static boolean upgrade(final Building b) {
		if (b == null || b.status != 0) return false;
		b.start(1, (b.level + 1) * LEVEL_MILLIS);
		return true;
	}

	/** 城市的建筑位; 第一次用到时放上 World 给城市的建筑 (建筑位 → 种类, 等级) */
	private Building[] slots(final World.City city) {
		Building[] result = this.slots.get(city);
		if (result == null) {
			result = new Building[SLOTS];
			for (final Map.Entry<Integer, int[]> e : city.buildings.entrySet()) {
				final Building b = new Building(this.world.nextId++, e.getKey(), e.getValue()[0]);
				b.level = e.getValue()[1];
				result[e.getKey()] = b;
			}
			this.slots.put(city, result);
		}
		settle(result);
		return result;
	}

	/** 时间已到的建造与拆除: 升一级或降一级; 降到0级的建筑离开建筑位 (种类 7 和 22 留下) */
	private static void settle(final Building[] city) {
		final long now = System.currentTimeMillis();
		for (int i = 0; i < city.length; i++) {
			final Building b = city[i];
			if (b != null && b.status != 0 && b.end <= now) {
				b.level += b.status == 1 ? 1 : -1;
				b.status = 0;
				if (b.level <= 0 && b.kind != 7 && b.kind != 22) {
					city[i] = null;
				}
			}
		}
	}

	private static Building find(final Building[] city, final long id) {
		for (final Building b : city) {
			if (b != null && b.id == id) return b;
		}
		return null;
	}

	/** 玩家的限时任务; 第一次用到时给三项, 时间已到的任务离开列表 */
	private List<Task> tasks(final World.Player player) {
		List<Task> list = this.tasks.get(player);
		if (list == null) {
			list = new ArrayList<Task>();
			list.add(new Task(this.world.nextId++, 0, 100, 60000L, 5));
			list.add(new Task(this.world.nextId++, 1, 1, 120000L, 10));
			list.add(new Task(this.world.nextId++, 2, 50, 300000L, 20));
			this.tasks.put(player, list);
		}
		final long now = System.currentTimeMillis();
		list.removeIf(t -> t.state != 0 && t.end <= now);
		return list;
	}

	private static Task findTask(final List<Task> list, final long id) {
		for (final Task t : list) {
			if (t.id == id) return t;
		}
		return null;
	}

	/** 建筑位上的建筑: status 0 空闲, 1 建造或升级, 2 拆除, 到 end 为止 */
	static final class Building {
		final long id;
		final int slot;
		final int kind;
		int level;
		int status;
		long end;
		long total;

		Building(final long id, final int slot, final int kind) {
			this.id = id;
			this.slot = slot;
			this.kind = kind;
		}

		void start(final int status, final long millis) {
			this.status = status;
			this.total = millis;
			this.end = System.currentTimeMillis() + millis;
		}

		long remaining() {
			return this.status == 0 ? 0 : Math.max(0, this.end - System.currentTimeMillis());
		}

		/** 回应: 结果1, 然后这座建筑 */
		DynamicBuffer reply(final int type) {
			final DynamicBuffer out = World.reply(type, 1);
			this.write(out);
			return out;
		}

		/** slot, id, type, level, status, remainingTime, totalTime, name */
		void write(final DynamicBuffer out) {
			out.writeInt(this.slot);
			out.writeLong(this.id);
			out.writeInt(this.kind);
			out.writeInt(this.level);
			out.writeInt(this.status);
			out.writeLong(this.remaining());
			out.writeLong(this.status == 0 ? 0 : this.total);
			out.writeString(this.kind < NAMES.length ? NAMES[this.kind] : "");
		}
	}

	/** 限时任务: state 0 未开始, 1 已开始, 到 end 为止 */
	static final class Task {
		final long id;
		final int kind;
		final int amount;
		final long duration;
		final int points;
		int state;
		long end;

		Task(final long id, final int kind, final int amount, final long duration, final int points) {
			this.id = id;
			this.kind = kind;
			this.amount = amount;
			this.duration = duration;
			this.points = points;
		}
	}
}
