// Stand-in for the game server's world map requests (see World): the tiles (the players' cities on
// plain fields), the marches that World keeps, firing, moving a city, bookmarks and the map tasks.
package com.belleria.stub.server;

import com.b.b.buffer.DynamicBuffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 世界地图: 地图格, 行军, 发射, 迁城, 书签 */
final class MapDesk implements World.Desk {
	/** 野地可用的命令: 1 进攻, 32 查看与发射, 128 驻守, 1024 迁城到此 */
	private static final int FIELD_COMMANDS = 1 | 32 | 128 | 1024;
	/** 别人城市可用的命令: 1 进攻, 2 围城, 4 掠夺, 16 查询, 32 查看, 64 侦察 */
	private static final int CITY_COMMANDS = 1 | 2 | 4 | 16 | 32 | 64;
	/** 发射后的冷却 (毫秒) */
	private static final long FIRE_COOLDOWN = 60000L;
	private final World world;
	/** 玩家 → 可再发射的时间 */
	private final Map<World.Player, Long> fireReady = new HashMap<World.Player, Long>();
	/** 玩家 → 书签 (x, y) */
	private final Map<World.Player, List<int[]>> bookmarks = new HashMap<World.Player, List<int[]>>();
	/** 城市已装载的玩家 */
	private final Set<World.Player> loaded = new HashSet<World.Player>();

	MapDesk(final World world) {
		this.world = world;
	}

	@Override
	public DynamicBuffer answer(final World.Player player, final int type, final DynamicBuffer in) {
		switch (type) {
			case 15001: {
				final int count = in.readInt();
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(count);
				for (int i = 0; i < count; i++) {
					final int key = in.readInt();
					writeTile(out, player, key % World.MAP_SIZE, key / World.MAP_SIZE);
				}
				return out;
			}
			case 15002: {
				final int x = in.readInt();
				final int y = in.readInt();
				if (!inMap(x, y)) {
					return World.reply(type, -1);
				}
				final DynamicBuffer out = World.reply(type, 1);
				writeTile(out, player, x, y);
				return out;
			}
			case 15011: {
				final int x = in.readInt();
				final int y = in.readInt();
				final World.City city = this.world.cityAt(x, y);
				final Object[] site = siteAt(x, y);
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt((int) Math.max(0L, (cooldownEnd(player) - System.currentTimeMillis() + 999L) / 1000L));
				out.writeString(site != null ? (String) site[0] : city == null ? "" : city.owner.nickName);
				// 地图格上没有驻守的部队
				out.writeInt(0); out.writeByte((byte) 0); out.writeLong(0L); out.writeInt(x); out.writeInt(y);
				out.writeInt(1); out.writeLong(0L); out.writeInt(0);
				return out;
			}
			case 15009: { // 发射
				in.readString("UTF-8");
				final long now = System.currentTimeMillis();
				if (cooldownEnd(player) > now) {
					return refuse(type, -1, "The launcher is cooling down");
				}
				this.fireReady.put(player, now + FIRE_COOLDOWN);
				return World.reply(type, 1);
			}
			case 15015: { // 地图选项: 部队关时没有行军, 名字关时行军不带名字
				final int col = in.readInt();
				final int row = in.readInt();
				in.readInt(); // 行数
				in.readByte(); // 格线
				final boolean names = in.readByte() != 0;
				final boolean armies = in.readByte() != 0;
				final long now = System.currentTimeMillis();
				this.world.marches.removeIf(m -> m.endMillis <= now);
				final List<March> near = new ArrayList<March>();
				for (final March m : this.world.marches) {
					if (armies && (Math.abs(m.fromX - col) + Math.abs(m.fromY - row) < 40 || Math.abs(m.toX - col) + Math.abs(m.toY - row) < 40)) {
						near.add(m);
					}
				}
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(near.size());
				for (final March m : near) {
					writeMarch(out, player, m, now, names);
				}
				return out;
			}
			case 93: // 进攻目标玩家的城市
			case 94: { // 召回行军
				final long targetId = in.readLong();
				return type == 93 ? attack(player, targetId) : recall(player, targetId);
			}
			case 2004: { // 迁城
				in.readByte();
				final int x = in.readInt();
				final int y = in.readInt();
				if (!inMap(x, y) || this.world.cityAt(x, y) != null || siteAt(x, y) != null) {
					return refuse(type, -2, "The tile is taken");
				}
				player.current.x = x;
				player.current.y = y;
				return World.reply(type, 1);
			}
			case 1012: {
				final String name = in.readString("UTF-8");
				for (final World.Player p : this.world.players.values()) {
					if (p.nickName.equals(name)) {
						return World.reply(type, 1);
					}
				}
				return World.reply(type, -1);
			}
			case 15014: {
				final List<int[]> marks = bookmarksOf(player);
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(marks.size());
				for (final int[] mark : marks) {
					final World.City city = this.world.cityAt(mark[0], mark[1]);
					out.writeInt(mark[0]); out.writeInt(mark[1]);
					out.writeInt(city == null ? 0 : 1); out.writeInt(0);
					out.writeString(city == null ? "" : city.name); out.writeInt(1);
				}
				return out;
			}
			case 15004: {
				final int x = in.readInt();
				final int y = in.readInt();
				bookmarksOf(player).removeIf(mark -> mark[0] == x && mark[1] == y);
				return World.reply(type, 1);
			}
			case 14010: { // 目标 (城市或玩家) 的位置
				final long id = in.readLong();
				for (final World.City city : this.world.cities) {
					if (city.id == id || city.owner.id == id && city == city.owner.home) {
						final DynamicBuffer out = World.reply(type, 1);
						out.writeInt(city.x); out.writeInt(city.y);
						return out;
					}
				}
				return World.reply(type, -1);
			}
			case 2023:
			case 14007:
				return refuse(type, -1, "No troop is stationed there");
			case 15007:
			case 15008:
				return refuse(type, -1, "No troop is stationed there");
			case 5001: {
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(player.cities.size());
				for (final World.City city : player.cities) {
					out.writeLong(city.id);
				}
				return out;
			}
			case 14032: { // 装载的城市卸下前要确认
				in.readLong(); in.readInt();
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(this.loaded.contains(player) ? 1 : 0);
				out.writeString(this.loaded.contains(player) ? player.current.name + " will be unloaded" : "");
				return out;
			}
			case 5023: // 装载或卸下城市
				if (!this.loaded.remove(player)) {
					this.loaded.add(player);
				}
				return World.reply(type, 1);
			case 5022:
				return World.reply(type, 1);
			default:
				return null;
		}
	}

	private static boolean inMap(final int x, final int y) {
		return x >= 0 && y >= 0 && x < World.MAP_SIZE && y < World.MAP_SIZE;
	}

	private long cooldownEnd(final World.Player player) {
		final Long end = this.fireReady.get(player);
		return end == null ? 0L : end;
	}

	private List<int[]> bookmarksOf(final World.Player player) {
		return this.bookmarks.computeIfAbsent(player, p -> {
			final List<int[]> marks = new ArrayList<int[]>();
			marks.add(new int[] {p.home.x, p.home.y});
			return marks;
		});
	}

	private static DynamicBuffer refuse(final int type, final int result, final String reason) {
		final DynamicBuffer out = World.reply(type, result);
		out.writeString(reason);
		return out;
	}

	/** 93: 从当前城市向目标玩家的主城派出一支进攻行军 */
	private DynamicBuffer attack(final World.Player player, final long targetId) {
		for (final World.Player target : this.world.players.values()) {
			if (target.id == targetId && target != player) {
				final March march = new March();
				march.id = this.world.nextId++;
				march.owner = player;
				march.fromX = player.current.x; march.fromY = player.current.y;
				march.toX = target.home.x; march.toY = target.home.y;
				march.type = 3;
				march.units = 100;
				march.targetId = targetId;
				march.startMillis = System.currentTimeMillis();
				march.endMillis = march.startMillis + 10000L * (Math.abs(march.toX - march.fromX) + Math.abs(march.toY - march.fromY));
				this.world.marches.add(march);
				return World.reply(93, 1);
			}
		}
		return refuse(93, -1, "The target is gone");
	}

	/** 94: 行军掉头, 走过的路程再走回去 */
	private DynamicBuffer recall(final World.Player player, final long marchId) {
		final long now = System.currentTimeMillis();
		for (final March march : this.world.marches) {
			if (march.id == marchId && march.owner == player && !march.returning && march.endMillis > now) {
				final long total = march.endMillis - march.startMillis;
				march.returning = true;
				march.endMillis = now + (now - march.startMillis);
				march.startMillis = march.endMillis - total;
				return World.reply(94, 1);
			}
		}
		return refuse(94, -1, "The march cannot be recalled");
	}

	/** (x, y)上的核设施 {名字, x, y, 等级}, 没有为null */
	private Object[] siteAt(final int x, final int y) {
		for (final Object[] site : this.world.nuclearSites) {
			if ((Integer) site[1] == x && (Integer) site[2] == y) {
				return site;
			}
		}
		return null;
	}

	/** 一个地图格 (客户端 Tile.read): 城市, 核设施或野地 */
	private void writeTile(final DynamicBuffer out, final World.Player player, final int x, final int y) {
		final Object[] site = siteAt(x, y);
		if (site != null) {
			out.writeByte((byte) 3);
			out.writeInt(x); out.writeInt(y);
			out.writeInt(10); out.writeInt(32); out.writeInt(0); out.writeInt(0);
			out.writeString("30"); out.writeInt(30); out.writeInt(-1); out.writeInt(0);
			// 玩家派来的出征已到达时, 效果 2: 点这格就发射 (25003)
			boolean ready = false;
			for (final World.Desk desk : this.world.desks) ready |= desk instanceof ArmyDesk && ((ArmyDesk) desk).arrived(player, x, y);
			out.writeByte((byte) (ready ? 1 : 0)); out.writeInt(ready ? 2 : 0); out.writeLong(0L);
			out.writeByte((byte) 1); out.writeString((String) site[0]); out.writeInt(0); out.writeLong(0L);
			out.writeString(""); out.writeString(""); out.writeString("--"); out.writeInt(30);
			out.writeString((String) site[0]); out.writeString(""); out.writeInt((Integer) site[3]);
			return;
		}
		final World.City city = this.world.cityAt(x, y);
		final boolean own = city != null && city.owner == player;
		out.writeByte((byte) (city == null ? 0 : 1));
		out.writeInt(x); out.writeInt(y);
		out.writeInt(city == null ? 7 : 8);
		out.writeInt(city == null ? FIELD_COMMANDS : own ? 32 : CITY_COMMANDS);
		out.writeInt(0);
		out.writeInt(0);
		if (city == null) {
			out.writeInt(0); out.writeInt(1); out.writeByte((byte) 1); out.writeString("Open field"); out.writeInt(0);
			out.writeLong(0L); out.writeString(""); out.writeString(""); out.writeString("--"); out.writeString("--");
			out.writeInt(0); out.writeInt(0); out.writeInt(1);
			return;
		}
		// 自己的城市与别人的城市各用一张图与名字底框
		out.writeInt(own ? 20 : 21);
		out.writeByte((byte) 0); out.writeByte((byte) 0); out.writeByte((byte) 0); out.writeByte((byte) 0);
		out.writeInt(own ? 0 : 1);
		out.writeString(city.name);
		out.writeByte((byte) 0); out.writeString("");
		out.writeByte((byte) 0);
		out.writeString(city.owner.nickName);
		out.writeLong(city.owner.id);
		out.writeInt(city.level);
		out.writeByte((byte) 0); out.writeString("");
		out.writeByte((byte) 0);
		out.writeInt(own ? 20 : 21);
	}

	/** 一支行军 (客户端 MarchData.read); 兵以百人为一组画出, 至多五组; 名字关时不带名字 */
	private void writeMarch(final DynamicBuffer out, final World.Player player, final March m, final long now, final boolean names) {
		final boolean own = m.owner == player;
		final boolean ally = m.owner.nation == player.nation;
		final World.City from = this.world.cityAt(m.fromX, m.fromY);
		final World.City to = this.world.cityAt(m.toX, m.toY);
		out.writeLong(m.id);
		out.writeInt(m.fromX); out.writeInt(m.fromY); out.writeInt(m.toX); out.writeInt(m.toY);
		out.writeInt(m.type);
		out.writeInt(m.returning ? 3 : 0);
		out.writeLong((m.endMillis - m.startMillis) / 1000L);
		out.writeLong((m.endMillis - now) / 1000L);
		out.writeInt(Math.max(1, Math.min(5, (m.units + 99) / 100)));
		out.writeLong(m.owner.id);
		out.writeInt(own ? 0 : ally ? 2 : 5);
		out.writeLong(0L);
		out.writeInt(own ? 0 : ally ? 2 : 4);
		out.writeInt(own ? 1 : 0);
		out.writeString(names ? m.owner.nickName : "");
		out.writeString("");
		out.writeLong(m.targetId);
		out.writeString("");
		out.writeByte((byte) (own ? 0 : 1));
		out.writeLong(m.endMillis % 86400000L);
		out.writeString(names ? m.owner.nickName : "");
		out.writeString(to == null || !names ? "" : to.name);
		out.writeLong(from == null ? 0L : from.id);
	}
}
