// Stand-in for the game server's officer requests (see World): each player's officers with their
// stats, rank, deputies, place, state and time, and the items of each army type, kept here and
// changed by the requests.
package com.belleria.stub.server;

import com.b.b.buffer.DynamicBuffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** 武将: 11001 记录, 11002 详情, 11027 列表, 11039 能否任命, 11041 任命副将; 军队的物品: 10001 列表, 10002 选用, 10003 使用, 10005 各兵种;
 * 5018 解雇武将, 5016 武将数; 仓库: 14005 使用, 14006 卖出, 14001 物品数;
 * 装备: 11044 插槽可用的, 11022 买, 11023 装上, 11024 全部卸下 */
final class OfficerDesk implements World.Desk {
	private static final String[] TYPE_NAMES = {"Vanguard", "Guard", "Reserve"};
	/** 玩家id → 兵种 → 军队的物品 */
	private final Map<Long, Map<Integer, List<ArmyItem>>> armyItems = new HashMap<Long, Map<Integer, List<ArmyItem>>>();
	/** 玩家id → 背包里的装备 (id → 件数) */
	private final Map<Long, Map<Long, Integer>> bags = new HashMap<Long, Map<Long, Integer>>();
	/** 装备目录: 每个插槽两件 */
	private static final Map<Long, Gear> GEAR = new TreeMap<Long, Gear>();

	static {
		for (int slot = 0; slot < 11; slot++) {
			GEAR.put(500L + slot * 10 + 1, new Gear(500L + slot * 10 + 1, slot, "Iron gear " + slot, 4, 100, new int[] {5, 0, 0, 0, 0}, ""));
			GEAR.put(500L + slot * 10 + 2, new Gear(500L + slot * 10 + 2, slot, "Gilded gear " + slot, 9, 400, new int[] {10, 10, 2, 0, 5}, "Made for\nkings"));
		}
	}

	Map<Long, Integer> bag(final World.Player player) {
		return this.bags.computeIfAbsent(player.id, k -> new HashMap<Long, Integer>());
	}

	/** 玩家id → 武将 */
	private final Map<Long, List<Officer>> officers = new HashMap<Long, List<Officer>>();

	/** 玩家的武将, 第一次问时招来六位 */
	List<Officer> officers(final World.Player player) {
		List<Officer> list = this.officers.get(player.id);
		if (list == null) {
			list = new ArrayList<Officer>();
			// name, type, rank, level, special, soldier type, attack, defense, intel;
			// Edmund's level is 10001, the one level whose equipment slots take items (the client's SlotHolder)
			final Object[][] seed = {
				{"Aldric", 0, 3, 5, 0, 5, 80, 60, 40}, {"Brenna", 1, 2, 5, 0, 3, 55, 70, 65},
				{"Cedric", 2, 4, 4, 0, 1, 70, 75, 30}, {"Dagny", 0, 1, 5, 0, 2, 45, 50, 85},
				{"Edmund", 0, 2, 10001, 1, 4, 90, 40, 50}, {"Freya", 1, 3, 3, 0, 5, 60, 60, 60}};
			for (int i = 0; i < seed.length; i++) {
				final Officer o = new Officer();
				o.id = player.id * 100 + i + 1;
				o.name = (String) seed[i][0];
				o.type = (Integer) seed[i][1];
				o.rank = (Integer) seed[i][2];
				o.level = (Integer) seed[i][3];
				o.main = o.rank >= 3 ? 1 : 0;
				o.special = (Integer) seed[i][4];
				o.soldierType = (Integer) seed[i][5];
				o.attack = (Integer) seed[i][6];
				o.defense = (Integer) seed[i][7];
				o.intel = (Integer) seed[i][8];
				o.x = player.home.x;
				o.y = player.home.y;
				if (o.special == 1) {
					o.messages.add(o.name + " joined " + player.home.name + ".");
					o.messages.add(o.name + " holds its gate.");
				}
				list.add(o);
			}
			// Dagny's army waits to be transferred to the home city (11018 accepts it)
			list.get(3).transferTo = player.home.id;
			this.officers.put(player.id, list);
		}
		return list;
	}

	/** 玩家各兵种军队的物品, 第一次问时每个兵种两件 */
	Map<Integer, List<ArmyItem>> armyItems(final World.Player player) {
		Map<Integer, List<ArmyItem>> items = this.armyItems.get(player.id);
		if (items == null) {
			items = new TreeMap<Integer, List<ArmyItem>>();
			for (final World.City city : player.cities) {
				for (final int type : city.armies.keySet()) {
					final List<ArmyItem> list = new ArrayList<ArmyItem>();
					list.add(new ArmyItem(player.id * 1000 + type * 10 + 1, "Drill manual: training 10% faster"));
					list.add(new ArmyItem(player.id * 1000 + type * 10 + 2, "War drum: morale +5"));
					items.put(type, list);
				}
			}
			this.armyItems.put(player.id, items);
		}
		return items;
	}

	/** 按id找军队的物品, 没有为null */
	private ArmyItem findItem(final World.Player player, final long id) {
		for (final List<ArmyItem> list : armyItems(player).values()) {
			for (final ArmyItem item : list) {
				if (item.id == id) return item;
			}
		}
		return null;
	}

	Officer find(final World.Player player, final long id) {
		for (final Officer o : officers(player)) {
			if (o.id == id) return o;
		}
		return null;
	}

	@Override
	public DynamicBuffer answer(final World.Player player, final int type, final DynamicBuffer in) {
		final List<Officer> officers = officers(player);
		switch (type) {
			case 11001: {
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(officers.size());
				for (final Officer o : officers) {
					out.writeLong(o.id);
					out.writeString(o.name);
					out.writeInt(o.deputies.size());
					for (final long id : o.deputies) {
						final Officer d = find(player, id);
						out.writeString(d.name);
						out.writeInt(d.level);
					}
					out.writeString(TYPE_NAMES[o.type]);
					final int best = Math.max(o.attack, Math.max(o.defense, o.intel));
					final String[] stats = {"Attack", "Defense", "Intel"};
					final int[] values = {o.attack, o.defense, o.intel};
					out.writeInt(3);
					for (int i = 0; i < 3; i++) {
						out.writeInt(values[i] == best ? 1 : 0);
						out.writeString(stats[i]);
					}
					out.writeInt(3);
					for (int i = 0; i < 3; i++) {
						out.writeString(stats[i]);
						out.writeInt(values[i]);
						out.writeString(i == 0 ? "with " + o.deputies.size() + " deputies" : "");
					}
				}
				return out;
			}
			case 11002: {
				final Officer o = find(player, in.readLong());
				if (o == null) return World.reply(type, 0);
				final DynamicBuffer out = World.reply(type, 1);
				write(out, o);
				out.writeInt(o.speed); out.writeInt(o.range); out.writeInt(o.morale);
				writeShort(out, 0); writeShort(out, 0); writeShort(out, 0);
				out.writeInt(o.funds);
				out.writeInt(o.facilities.size());
				for (final Map.Entry<Integer, Long> e : o.facilities.entrySet()) {
					final Gear gear = GEAR.get(e.getValue());
					out.writeInt(e.getKey()); out.writeInt(0); out.writeString(gear.name); out.writeByte((byte) gear.quality);
					for (final int v : gear.bonuses) out.writeInt(v);
					out.writeString(gear.note);
				}
				out.writeInt(o.deputies.size());
				for (final long id : o.deputies) out.writeLong(id);
				out.writeInt(o.messages.size());
				for (final String line : o.messages) out.writeString(line);
				ArmyDesk.writeArmy(out, player, o);
				return out;
			}
			case 11027: {
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(officers.size());
				for (final Officer o : officers) write(out, o);
				return out;
			}
			case 11039: {
				int free = 0;
				for (final Officer o : officers) free += o.status == 0 ? 1 : 0;
				return World.reply(type, free >= 2 ? 1 : 0);
			}
			case 11041: {
				final Officer target = find(player, in.readLong());
				final List<Officer> deputies = new ArrayList<Officer>();
				for (int i = 0; i < 2; i++) {
					final long id = in.readLong();
					if (id != 0) deputies.add(find(player, id));
				}
				String refusal = null;
				if (target == null || deputies.isEmpty() || deputies.contains(null)) {
					refusal = "no such officer";
				} else if (target.status != 0) {
					refusal = target.name + " is a deputy already";
				} else {
					for (final Officer d : deputies) {
						if (d == target || d.status != 0 && !target.deputies.contains(d.id) || !d.deputies.isEmpty()) {
							refusal = d.name + " cannot serve " + target.name;
						}
					}
				}
				if (refusal != null) {
					final DynamicBuffer out = World.reply(type, 0);
					out.writeString(refusal);
					return out;
				}
				for (final long id : target.deputies) find(player, id).status = 0;
				target.deputies.clear();
				for (final Officer d : deputies) {
					d.status = 1;
					target.deputies.add(d.id);
				}
				return World.reply(type, 1);
			}
			case 11044: { // 一个插槽可用的物品
				final int slot = in.readInt();
				in.readLong();
				final DynamicBuffer out = World.reply(type, 1);
				final List<Gear> gears = new ArrayList<Gear>();
				for (final Gear gear : GEAR.values()) if (gear.slot == slot) gears.add(gear);
				out.writeInt(gears.size());
				for (final Gear gear : gears) {
					out.writeLong(gear.id); out.writeInt(0); out.writeString(gear.name); out.writeByte((byte) gear.quality);
					for (final int v : gear.bonuses) out.writeInt(v);
					out.writeInt(gear.cost); out.writeString(gear.note);
					out.writeInt(bag(player).containsKey(gear.id) ? 1 : 0);
				}
				return out;
			}
			case 11022: // 买: 用武将的资金
			case 11023: { // 用: 装到插槽
				final Officer o = find(player, in.readLong());
				final Gear gear = GEAR.get(in.readLong());
				final Map<Long, Integer> bag = bag(player);
				if (o == null || gear == null) return World.reply(type, 0);
				if (type == 11022) {
					if (o.funds < gear.cost) return World.reply(type, 0);
					o.funds -= gear.cost;
					bag.merge(gear.id, 1, Integer::sum);
				} else {
					if (!bag.containsKey(gear.id)) return World.reply(type, 0);
					if (bag.merge(gear.id, -1, Integer::sum) == 0) bag.remove(gear.id);
					final Long old = o.facilities.put(gear.slot, gear.id);
					if (old != null) bag.merge(old, 1, Integer::sum);
				}
				return World.reply(type, 1);
			}
			case 11024: { // 卸下全部; 任副将时不行
				final Officer o = find(player, in.readLong());
				if (o == null || o.status != 0) return World.reply(type, 0);
				for (final long id : o.facilities.values()) bag(player).merge(id, 1, Integer::sum);
				o.facilities.clear();
				return World.reply(type, 1);
			}
			case 5016: {
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(officers.size());
				return out;
			}
			case 5018: { // 解雇: 没有副将也不是副将的武将
				final Officer o = find(player, in.readLong());
				if (o == null || o.status != 0 || !o.deputies.isEmpty()) return World.reply(type, 0);
				officers.remove(o);
				return World.reply(type, 1);
			}
			case 14001: {
				int count = 0;
				for (final int n : player.items.values()) count += n;
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(count);
				return out;
			}
			case 14005: // 使用仓库的一件物品
			case 14006: { // 卖出一件, 得 10 金
				final int id = (int) in.readLong();
				final Integer count = player.items.get(id);
				if (count == null) return World.reply(type, 0);
				if (count > 1) player.items.put(id, count - 1); else player.items.remove(id);
				if (type == 14006) player.gold += 10;
				return World.reply(type, 1);
			}
			case 10001: {
				in.readByte(); // 请求的兵种: 回应各兵种
				final Map<Integer, List<ArmyItem>> items = armyItems(player);
				final int types = items.isEmpty() ? 0 : ((TreeMap<Integer, List<ArmyItem>>) items).lastKey();
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(types);
				for (int t = 1; t <= types; t++) {
					final List<ArmyItem> list = items.containsKey(t) ? items.get(t) : new ArrayList<ArmyItem>();
					out.writeInt(list.size());
					for (final ArmyItem item : list) {
						out.writeLong(item.id); out.writeInt(item.inUse ? 1 : 0); out.writeInt(1); out.writeString(item.description);
					}
				}
				return out;
			}
			case 10002: { // 选用: 同兵种只有它使用中
				final ArmyItem item = findItem(player, in.readLong());
				if (item == null) return World.reply(type, 0);
				for (final List<ArmyItem> list : armyItems(player).values()) {
					if (list.contains(item)) for (final ArmyItem other : list) other.inUse = other == item;
				}
				return World.reply(type, 1);
			}
			case 10003: { // 使用: 物品用掉
				final ArmyItem item = findItem(player, in.readLong());
				if (item == null) return World.reply(type, 0);
				for (final List<ArmyItem> list : armyItems(player).values()) list.remove(item);
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(0);
				return out;
			}
			case 10005: {
				final Map<Integer, List<ArmyItem>> items = armyItems(player);
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(items.size());
				for (final Map.Entry<Integer, List<ArmyItem>> e : items.entrySet()) {
					int using = 0;
					for (final ArmyItem item : e.getValue()) using += item.inUse ? 1 : 0;
					out.writeString("Army " + e.getKey()); out.writeInt(e.getKey()); out.writeInt(using); out.writeInt(e.getValue().size() - using);
				}
				return out;
			}
			default:
				return null;
		}
	}

	/** 短整数, 高字节在前 */
	static void writeShort(final DynamicBuffer out, final int value) {
		out.writeByte((byte) (value >> 8));
		out.writeByte((byte) value);
	}

	/** 列表中的一项 */
	private void write(final DynamicBuffer out, final Officer o) {
		out.writeLong(o.id);
		out.writeString(o.name);
		out.writeInt(o.portraitId);
		out.writeInt(o.type);
		out.writeInt(o.rank);
		out.writeInt(o.level);
		out.writeInt(o.main);
		out.writeInt(o.special);
		out.writeInt(o.status);
		out.writeInt(o.lockState);
		out.writeInt(o.soldierType);
		out.writeInt(o.attack);
		out.writeInt(o.defense);
		out.writeInt(o.intel);
		out.writeInt(o.level * 2);
		out.writeInt(o.level * 2);
		out.writeInt(o.level * 2);
		writeShort(out, o.deputies.size() * 5);
		writeShort(out, o.deputies.size() * 5);
		writeShort(out, o.deputies.size() * 5);
		out.writeInt(o.deputies.isEmpty() ? 0 : 1);
		if (!o.deputies.isEmpty()) {
			out.writeInt(1);
			out.writeInt(o.deputies.size());
			for (final long id : o.deputies) out.writeLong(id);
		}
		// 统率, 消耗减少, 主将的头衔 (费用加成)
		out.writeInt(o.level * 10);
		out.writeInt(o.rank * 2);
		if (o.main == 1) out.writeInt(o.rank);
	}

	/** 一件装备: 插槽, 品质, 攻防速射士气加成, 价格 */
	static final class Gear {
		final long id;
		final int slot;
		final String name;
		final int quality;
		final int cost;
		final int[] bonuses;
		final String note;

		Gear(final long id, final int slot, final String name, final int quality, final int cost, final int[] bonuses, final String note) {
			this.id = id;
			this.slot = slot;
			this.name = name;
			this.quality = quality;
			this.cost = cost;
			this.bonuses = bonuses;
			this.note = note;
		}
	}

	/** 军队的一件物品 */
	static final class ArmyItem {
		final long id;
		final String description;
		boolean inUse;

		ArmyItem(final long id, final String description) {
			this.id = id;
			this.description = description;
		}
	}

	/** 一位武将 */
	static final class Officer {
		long id;
		String name;
		int portraitId;
		int type;
		int rank;
		int level;
		int main;
		int special;
		/** 0 空闲, 1 任副将 */
		int status;
		int lockState;
		int soldierType;
		int attack;
		int defense;
		int intel;
		int speed = 10;
		int range = 1;
		int morale = 100;
		int funds = 500;
		/** 插槽 → 装备id */
		final Map<Integer, Long> facilities = new TreeMap<Integer, Long>();
		/** 副将的id */
		final List<Long> deputies = new ArrayList<Long>();
		/** 特殊城池的消息 (11002) */
		final List<String> messages = new ArrayList<String>();
		/** 军队等着调往的城, -1 没有 */
		long transferTo = -1;
		/** 所在的地块 */
		int x;
		int y;
		/** 状态 (0 驻守) 与其结束时间 */
		int state;
		long stateEndMillis;
	}
}
