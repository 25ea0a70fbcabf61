// Stand-in for the game server's officer requests (see World): each player's officers with their
// stats, rank, deputies, place, state and time, kept here and changed by the requests.
package com.belleria.stub.server;

import com.b.b.buffer.DynamicBuffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 武将: 11001 记录, 11002 详情, 11027 列表, 11039 能否任命, 11041 任命副将 */
final class OfficerDesk implements World.Desk {
	private static final String[] TYPE_NAMES = {"Vanguard", "Guard", "Reserve"};
	/** 玩家id → 武将 */
	private final Map<Long, List<Officer>> officers = new HashMap<Long, List<Officer>>();

	/** 玩家的武将, 第一次问时招来六位 */
	List<Officer> officers(final World.Player player) {
		List<Officer> list = this.officers.get(player.id);
		if (list == null) {
			list = new ArrayList<Officer>();
			// name, type, rank, level, special, soldier type, attack, defense, intel
			final Object[][] seed = {
				{"Aldric", 0, 3, 5, 0, 5, 80, 60, 40}, {"Brenna", 1, 2, 5, 0, 3, 55, 70, 65},
				{"Cedric", 2, 4, 4, 0, 1, 70, 75, 30}, {"Dagny", 0, 1, 5, 0, 2, 45, 50, 85},
				{"Edmund", 0, 2, 5, 1, 4, 90, 40, 50}, {"Freya", 1, 3, 3, 0, 5, 60, 60, 60}};
			for (int i = 0; i < seed.length; i++) {
				final Officer o = new Officer();
				o.id = player.id * 100 + i + 1;
				o.name = (String) seed[i][0];
				o.type = (Integer) seed[i][1];
				o.rank = (Integer) seed[i][2];
				o.level = (Integer) seed[i][3];
				o.special = (Integer) seed[i][4];
				o.soldierType = (Integer) seed[i][5];
				o.attack = (Integer) seed[i][6];
				o.defense = (Integer) seed[i][7];
				o.intel = (Integer) seed[i][8];
				o.x = player.home.x;
				o.y = player.home.y;
				list.add(o);
			}
			this.officers.put(player.id, list);
		}
		return list;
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
				out.writeInt(0);
				out.writeInt(o.deputies.size());
				for (final long id : o.deputies) out.writeLong(id);
				out.writeInt(0);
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

	/** 一位武将 */
	static final class Officer {
		long id;
		String name;
		int portraitId;
		int type;
		int rank;
		int level;
		int main = 1;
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
		/** 副将的id */
		final List<Long> deputies = new ArrayList<Long>();
		/** 所在的地块 */
		int x;
		int y;
		/** 状态 (0 驻守) 与其结束时间 */
		int state;
		long stateEndMillis;
	}
}
