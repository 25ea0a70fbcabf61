// Stand-in for the game server's troop management and intel requests (see World): the units are the
// officers that OfficerDesk keeps (their place, state and time), the marches are World's.
package com.belleria.stub.server;

import com.b.b.buffer.DynamicBuffer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 部队管理与情报: 15006 地图上的部队, 15010 派出/召回, 19005 可放生的部队, 19006 放生,
 * 19002 行军详情, 19007 部队情报, 19008 行军目标情报 (itemId 都是命令 93 的目标玩家), 19013 增援, 2027 汇总
 */
final class IntelDesk implements World.Desk {
	/** 部队的状态: 驻守, 执勤, 召回中 (RECALL_MILLIS 后回到主城驻守) */
	static final int STATIONED = 0, ON_DUTY = 1, RECALLING = 2;
	static final long RECALL_MILLIS = 60000L;

	private final World world;

	IntelDesk(final World world) {
		this.world = world;
	}

	private OfficerDesk officerDesk() {
		for (final World.Desk desk : this.world.desks) {
			if (desk instanceof OfficerDesk) return (OfficerDesk) desk;
		}
		throw new IllegalStateException("no officer desk");
	}

	/** 玩家的部队, 召回时间已到的回到主城 */
	private List<OfficerDesk.Officer> units(final World.Player player) {
		final List<OfficerDesk.Officer> units = officerDesk().officers(player);
		for (final OfficerDesk.Officer o : units) {
			if (o.state == RECALLING && System.currentTimeMillis() >= o.stateEndMillis) {
				o.state = STATIONED;
				o.x = player.home.x;
				o.y = player.home.y;
			}
		}
		return units;
	}

	@Override
	public DynamicBuffer answer(final World.Player player, final int type, final DynamicBuffer in) {
		final long now = System.currentTimeMillis();
		switch (type) {
			case 15006: {
				final List<OfficerDesk.Officer> units = units(player);
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(units.size());
				for (final OfficerDesk.Officer o : units) {
					out.writeInt((int) o.id);
					out.writeString(o.name);
					out.writeInt(o.portraitId);
					out.writeInt(o.type);
					out.writeInt(o.x);
					out.writeInt(o.y);
					out.writeInt(o.level);
					out.writeInt(o.state);
					out.writeLong(o.state == RECALLING ? o.stateEndMillis - now : 0L);
				}
				return out;
			}
			case 15010: {
				final byte action = in.readByte();
				final List<OfficerDesk.Officer> units = units(player);
				int changed = 0;
				for (int i = in.readInt(); i > 0; i--) {
					final int id = in.readInt();
					for (final OfficerDesk.Officer o : units) {
						if ((int) o.id != id) continue;
						if (action == 0 && o.state != ON_DUTY) {
							o.state = ON_DUTY;
							changed++;
						} else if (action == 1 && o.state != RECALLING) {
							o.state = RECALLING;
							o.stateEndMillis = now + RECALL_MILLIS;
							changed++;
						}
					}
				}
				if (changed == 0) {
					final DynamicBuffer out = World.reply(type, 0);
					out.writeString(action == 0 ? "These troops are on duty already" : "These troops are on their way back already");
					return out;
				}
				// 派出: 固定的文字 (0); 召回: 服务器的文字 (1)
				final DynamicBuffer out = World.reply(type, 1);
				out.writeByte(action);
				out.writeString(action == 0 ? "" : "Recalled " + changed + " troops, back in " + RECALL_MILLIS / 1000L + " s");
				return out;
			}
			case 19005: {
				final DynamicBuffer out = World.reply(type, 1);
				int count = 0;
				for (final March m : this.world.marches) count += m.owner == player ? 1 : 0;
				out.writeInt(count);
				for (final March m : this.world.marches) {
					if (m.owner != player) continue;
					final World.City from = this.world.cityAt(m.fromX, m.fromY);
					final World.City to = this.world.cityAt(m.toX, m.toY);
					out.writeLong(m.id);
					out.writeInt(from == null ? 0 : 1);
					out.writeInt(to == null ? 0 : 1);
					out.writeString(from == null ? "" : from.name);
					out.writeInt(m.fromX);
					out.writeInt(m.fromY);
					out.writeString(to == null ? "" : to.name);
					out.writeInt(m.toX);
					out.writeInt(m.toY);
					out.writeInt(m.units);
					out.writeInt(m.units / 2);
					out.writeInt(m.units);
				}
				return out;
			}
			case 19006: { // 放生: 行军解散, 兵回到主城
				int released = 0;
				for (int i = in.readInt(); i > 0; i--) {
					final long id = in.readLong();
					for (final Iterator<March> it = this.world.marches.iterator(); it.hasNext(); ) {
						final March m = it.next();
						if (m.id == id && m.owner == player) {
							it.remove();
							player.home.armies.merge(1, m.units, Integer::sum);
							released++;
						}
					}
				}
				if (released == 0) {
					final DynamicBuffer out = World.reply(type, 0);
					out.writeString("Nothing to release");
					return out;
				}
				return World.reply(type, 1);
			}
			case 19002: {
				final March m = find(in.readLong());
				if (m == null) return World.reply(type, 0);
				final DynamicBuffer out = World.reply(type, 1);
				out.writeLong(m.id);
				out.writeInt(m.type);
				out.writeInt(m.owner == player ? 1 : 0);
				out.writeLong(Math.max(0L, m.endMillis - now));
				out.writeString(m.owner.nickName);
				out.writeInt(0);
				out.writeInt(m.units);
				out.writeInt(0);
				out.writeString("");
				out.writeString(new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(m.startMillis)));
				out.writeInt(1);
				out.writeInt(m.units * 10);
				out.writeInt(1);
				out.writeInt(1);
				out.writeLong(m.units);
				out.writeInt(1);
				out.writeInt(0);
				out.writeLong(m.units);
				return out;
			}
			case 19007: { // 各玩家地图上的部队
				int count = 0;
				for (final World.Player p : this.world.players.values()) count += units(p).size();
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(count);
				for (final World.Player p : this.world.players.values()) {
					for (final OfficerDesk.Officer o : units(p)) {
						writeInfo(out, p.id, this.world.cityAt(o.x, o.y) != null ? 1 : 0, p.nation, p.nickName, o.x, o.y, o.x, o.y, p == player ? 0 : 1,
								o.state == RECALLING ? (o.stateEndMillis - now) / 1000L : 0L, 0L);
					}
				}
				return out;
			}
			case 19008: { // 各行军的目标
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(this.world.marches.size());
				for (final March m : this.world.marches) {
					final World.City to = this.world.cityAt(m.toX, m.toY);
					writeInfo(out, to == null ? m.targetId : to.owner.id, to == null ? 0 : 1, to == null ? 0 : to.owner.nation,
							to == null ? "" : to.owner.nickName, m.toX, m.toY, m.fromX, m.fromY, m.owner == player ? 0 : 2,
							Math.max(0L, m.endMillis - now) / 1000L, m.id);
				}
				return out;
			}
			case 19013: { // 增援: 城里的一号兵加入行军
				final March m = find(in.readLong());
				final long cityId = in.readLong();
				World.City city = player.current;
				for (final World.City c : player.cities) {
					if (c.id == cityId) city = c;
				}
				final int units = city.armies.getOrDefault(1, 0);
				if (m == null || units == 0) {
					final DynamicBuffer out = World.reply(type, 0);
					out.writeString(m == null ? "The march is over" : "No troops in " + city.name);
					return out;
				}
				city.armies.put(1, 0);
				m.units += units;
				return World.reply(type, 1);
			}
			case 2027: {
				int marches = 0;
				for (final March m : this.world.marches) marches += m.owner == player ? 1 : 0;
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(marches);
				out.writeInt(units(player).size());
				return out;
			}
			default:
				return null;
		}
	}

	private March find(final long id) {
		for (final March m : this.world.marches) {
			if (m.id == id) return m;
		}
		return null;
	}

	/** 一行情报 (InfoItem) */
	private static void writeInfo(final DynamicBuffer out, final long itemId, final int typeId, final int nation,
			final String label, final int x, final int y, final int fromX, final int fromY, final int flagId,
			final long seconds, final long selectId) {
		out.writeLong(itemId);
		out.writeInt(typeId);
		out.writeInt(0);
		out.writeInt(nation);
		out.writeInt(0);
		out.writeString(label);
		out.writeInt(x);
		out.writeInt(y);
		out.writeInt(fromX);
		out.writeInt(fromY);
		out.writeInt(flagId);
		out.writeLong(seconds);
		out.writeLong(selectId);
	}
}
