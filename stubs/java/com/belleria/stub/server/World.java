// Stand-in for the servers' game world (see StubServers): accounts, sessions, players with their
// cities, items, armies and buildings, the map and the news, all in memory. Each request is
// answered from this world and what a request changes is kept, so later replies show it.
package com.belleria.stub.server;

import com.b.b.buffer.DynamicBuffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

/** 替身服务器的世界 */
final class World {
	static final int MAP_SIZE = 100;
	private static final int TILE_RADIUS = 2;
	private static final int SERVER_ID = 1;
	private static final String SERVER_NAME = "Stand-in 1";

	/** 游戏服务器 "host:port" */
	private final String gameAddress;
	/** 已登记的帐号 → [登录次数, 上次登录时间] */
	private final Map<String, long[]> accounts = new HashMap<String, long[]>();
	/** 会话 → 帐号 */
	private final Map<String, String> sessions = new HashMap<String, String>();
	/** 帐号 → 玩家 */
	final Map<String, Player> players = new LinkedHashMap<String, Player>();
	/** 帐号 → 游戏连接 */
	private final Map<String, Session> online = new HashMap<String, Session>();
	final List<City> cities = new ArrayList<City>();
	final List<String> news = new ArrayList<String>();
	/** 行军中的部队 */
	final List<March> marches = new ArrayList<March>();
	/** 核设施: {名字, x, y, 等级} */
	final List<Object[]> nuclearSites = new ArrayList<Object[]>();
	/** 各区域的请求处理, 按顺序问 */
	final List<Desk> desks = new ArrayList<Desk>();
	long nextId = 1;

	World(final String gameAddress) {
		this.gameAddress = gameAddress;
		this.desks.add(new ItemDesk());
		this.desks.add(new MarketDesk());
		this.desks.add(new CityDesk(this));
		this.desks.add(new OfficerDesk());
		this.desks.add(new IntelDesk(this));
		this.desks.add(new MapDesk(this));
		this.desks.add(new ArmyDesk(this));
		this.desks.add(new SettingsDesk());
		// a player with a city that no one signs in as, so that a new player is not alone
		this.players.put("", this.createPlayer("Warden", 0));
		// a nuclear site on a free tile of the map's middle
		this.nuclearSites.add(new Object[] {"Silo 1", MAP_SIZE / 2, MAP_SIZE / 2, 1});
	}

	/** 登录服务器的请求 */
	synchronized DynamicBuffer login(final int type, final DynamicBuffer in) {
		switch (type) {
			case 1: { // 帐号登录
				final String user = in.readString("UTF-8");
				final String sdkSession = in.readString("UTF-8");
				if (user.isEmpty() || sdkSession.isEmpty()) {
					return reply(type, -1);
				}
				final long[] account = this.accounts.get(user);
				if (account != null) {
					account[0]++;
					account[1] = System.currentTimeMillis();
				}
				final String session = UUID.randomUUID().toString();
				this.sessions.put(session, user);
				final DynamicBuffer out = reply(type, account != null ? 1 : 2);
				out.writeString(UUID.randomUUID().toString());
				out.writeString(session);
				out.writeInt(SERVER_ID);
				out.writeString(SERVER_NAME);
				out.writeString(this.gameAddress);
				return out;
			}
			case 2: { // 服务器列表: 个数, 各服务器的名字
				final DynamicBuffer out = reply(type, 1);
				out.writeString("");
				out.writeInt(1);
				out.writeString(SERVER_NAME);
				return out;
			}
			case 3: { // 登录记录
				final long[] account = this.accounts.get(in.readString("UTF-8"));
				if (account == null) {
					return reply(type, -1);
				}
				final DynamicBuffer out = reply(type, 1);
				out.writeInt((int)account[0]);
				out.writeLong(account[1]);
				return out;
			}
			case 5: { // 公告: 最新新闻, 每天一次; 没有新闻就没有公告
				final DynamicBuffer out = reply(type, 1);
				out.writeInt(this.news.isEmpty() ? 0 : 1);
				out.writeString(SERVER_NAME);
				out.writeString(this.news.isEmpty() ? "" : this.news.get(this.news.size() - 1));
				out.writeString("");
				return out;
			}
			case 6: { // 登记帐号
				final String user = in.readString("UTF-8");
				if (!user.equals(this.sessions.get(in.readString("UTF-8")))) {
					return reply(type, -1);
				}
				if (!this.accounts.containsKey(user)) {
					this.accounts.put(user, new long[] {1, System.currentTimeMillis()});
				}
				return reply(type, 1);
			}
			default:
				return reply(type, -1);
		}
	}

	/** 游戏服务器的请求 */
	synchronized DynamicBuffer game(final Session session, final int type, final DynamicBuffer in) {
		if (type == 1001) { // 帐号进入
			final String account = in.readString("UTF-8");
			in.readString("UTF-8"); // e-mail
			in.readByte(); // temp id
			final String sessionId = in.readString("UTF-8");
			if (!this.accounts.containsKey(account) || !account.equals(this.sessions.get(sessionId))) {
				final DynamicBuffer out = reply(type, -1);
				out.writeString("session expired, please sign in again");
				return out;
			}
			final Session old = this.online.get(account);
			if (old != null && old != session) {
				final DynamicBuffer push = reply(1003, 1);
				push.writeString("This account has signed in on another device.");
				old.push.accept(push);
				old.account = null;
				old.close.run();
			}
			this.leave(session);
			session.account = account;
			this.online.put(account, session);
			return reply(type, this.players.containsKey(account) ? 1 : 2);
		}
		if (session.account == null) {
			final DynamicBuffer out = reply(type, -1);
			if (type == 1004) {
				out.writeString("not signed in");
			}
			return out;
		}
		final Player player = this.players.get(session.account);
		if (type == 1002) { // 离开
			this.leave(session);
			return reply(type, 1);
		}
		if (type == 1004) { // 角色
			final String name = in.readString("UTF-8");
			final int nation = in.readInt();
			if (player != null) {
				return reply(type, 1);
			}
			if (name.isEmpty()) {
				return reply(type, 2);
			}
			for (final Player other : this.players.values()) {
				if (other.nickName.equals(name)) {
					final DynamicBuffer out = reply(type, -1);
					out.writeString("name is taken");
					return out;
				}
			}
			this.players.put(session.account, this.createPlayer(name, nation));
			return reply(type, 1);
		}
		if (player == null) {
			return reply(type, -1);
		}
		for (final Desk desk : this.desks) {
			final DynamicBuffer answer = desk.answer(player, type, in);
			if (answer != null) {
				return answer;
			}
		}
		if (type == 2002) { // 切城
			final long cityId = in.readLong();
			for (final City city : player.cities) {
				if (city.id == cityId) {
					player.current = city;
					return reply(type, 1);
				}
			}
			return reply(type, -1);
		}
		final DynamicBuffer out = reply(type, 1);
		if (!this.data(player, type, out)) {
			return reply(type, -1);
		}
		return out;
	}

	/** 写数据类型的回应体; 未知类型返回false */
	private boolean data(final Player player, final int type, final DynamicBuffer out) {
		final City city = player.current;
		switch (type) {
			case 1: out.writeLong(System.currentTimeMillis()); out.writeInt(SERVER_ID); out.writeString(SERVER_NAME); break;
			case 6: out.writeLong(player.id); out.writeString(player.nickName); out.writeInt(player.nation); out.writeInt(player.level); break;
			case 1005: out.writeInt(player.gold); out.writeInt(player.level); out.writeInt(player.newbieStage); out.writeInt(player.balance); out.writeInt(player.troops); break;
			case 1017: {
				out.writeInt(1); out.writeLong(player.id); out.writeString(player.nickName); write(out, player.home); out.writeLong(city.id);
				final Object[] scroll = ItemDesk.CATALOGUE.get(ItemDesk.RENAME_SCROLL);
				out.writeString(""); out.writeInt(1); out.writeInt(ArmyDesk.RENAME_PRICE);
				out.writeInt(player.items.getOrDefault(ItemDesk.RENAME_SCROLL, 0)); out.writeInt(ItemDesk.RENAME_SCROLL);
				out.writeString((String) scroll[0]); out.writeString("Renames you once, without diamonds");
				out.writeInt(player.points);
				break;
			}
			case 2001: out.writeInt(this.cities.size()); for (final City c : this.cities) write(out, c); break;
			case 2018: out.writeInt(this.online.size()); break;
			case 2026: {
				int members = 0;
				for (final Player p : this.players.values()) members += p.nation == player.nation ? 1 : 0;
				out.writeInt(player.nation); out.writeInt(members); out.writeInt(ArmyDesk.COST_LIMIT); break;
			}
			case 3005: {
				out.writeInt(TILE_RADIUS);
				final List<int[]> tiles = new ArrayList<int[]>();
				for (int x = city.x - TILE_RADIUS; x <= city.x + TILE_RADIUS; x++)
					for (int y = city.y - TILE_RADIUS; y <= city.y + TILE_RADIUS; y++)
						if (x >= 0 && y >= 0 && x < MAP_SIZE && y < MAP_SIZE) tiles.add(new int[] {x, y});
				out.writeInt(tiles.size());
				for (final int[] t : tiles) {
					final City at = this.cityAt(t[0], t[1]);
					out.writeInt(t[0]); out.writeInt(t[1]); out.writeInt(Math.floorMod(t[0] * 31 + t[1] * 17, 4)); out.writeLong(at == null ? 0 : at.id);
				}
				break;
			}
			case 3007: out.writeInt(MAP_SIZE); out.writeInt(MAP_SIZE); out.writeInt(city.x); out.writeInt(city.y); ArmyDesk.writeUnits(out); break;
			case 4001: {
				int rank = 1;
				for (final Player p : this.players.values()) rank += p.level > player.level ? 1 : 0;
				out.writeInt(rank); out.writeInt(this.players.size()); break;
			}
			case 4006: out.writeInt(player.gold); out.writeInt(player.food); break;
			case 6001: out.writeLong(city.id); writeCounts(out, city.armies); break;
			case 8016: {
				out.writeLong(player.home.id); out.writeLong(city.id); out.writeInt(player.cities.size());
				for (final City c : player.cities) write(out, c);
				break;
			}
			case 10006: {
				int total = 0;
				for (final City c : player.cities) for (final int n : c.armies.values()) total += n;
				out.writeInt(total); break;
			}
			case 13001: out.writeString(this.news.isEmpty() ? "" : this.news.get(this.news.size() - 1)); break;
			case 13002: out.writeInt(this.news.size()); for (final String n : this.news) out.writeString(n); break;
			case 17011: write(out, city); break;
			default: return false;
		}
		return true;
	}

	/** 新角色: 一座一级城, 一座一级主建筑, 没有等级的商店 (26) 与仓库 (27), 100 步兵, 3 个道具1, 2 个道具60, 1 个道具80 */
	private Player createPlayer(final String name, final int nation) {
		final Player player = new Player();
		player.id = this.nextId++;
		player.nickName = name;
		player.nation = nation;
		final City city = new City();
		city.id = this.nextId++;
		city.name = name + "'s city";
		city.owner = player;
		// the first free spot on a fixed walk over the map
		for (int n = this.cities.size(); ; n++) {
			city.x = 10 + n * 37 % 80;
			city.y = 10 + n * 53 % 80;
			if (this.cityAt(city.x, city.y) == null) break;
		}
		city.buildings.put(0, new int[] {1, 1});
		city.buildings.put(11, new int[] {26, 0});
		city.buildings.put(12, new int[] {27, 0});
		city.armies.put(1, 100);
		player.items.put(1, 3);
		player.items.put(60, 2);
		player.items.put(80, 1);
		player.cities.add(city);
		player.home = city;
		player.current = city;
		this.cities.add(city);
		this.news.add(name + " founded " + city.name + " at " + city.x + "," + city.y);
		return player;
	}

	City cityAt(final int x, final int y) {
		for (final City c : this.cities) {
			if (c.x == x && c.y == y) return c;
		}
		return null;
	}

	/** 连接离开游戏 */
	synchronized void leave(final Session session) {
		if (session.account != null && this.online.get(session.account) == session) {
			this.online.remove(session.account);
		}
		session.account = null;
	}

	static DynamicBuffer reply(final int type, final int result) {
		final DynamicBuffer out = new DynamicBuffer();
		out.writeInt(type);
		out.writeInt(result);
		return out;
	}

	/** 城市: id, name, x, y, level, ownerId, ownerName */
	static void write(final DynamicBuffer out, final City city) {
		out.writeLong(city.id);
		out.writeString(city.name);
		out.writeInt(city.x);
		out.writeInt(city.y);
		out.writeInt(city.level);
		out.writeLong(city.owner.id);
		out.writeString(city.owner.nickName);
	}

	/** 计数表: count, 然后 (key, value) */
	static void writeCounts(final DynamicBuffer out, final Map<Integer, Integer> counts) {
		out.writeInt(counts.size());
		for (final Map.Entry<Integer, Integer> e : counts.entrySet()) {
			out.writeInt(e.getKey());
			out.writeInt(e.getValue());
		}
	}

	/** 一个区域的请求处理: 回应它的类型, 别的类型返回null */
	interface Desk {
		DynamicBuffer answer(Player player, int type, DynamicBuffer in);
	}

	/** 一个游戏连接 */
	static final class Session {
		final Consumer<DynamicBuffer> push;
		final Runnable close;
		/** 进入游戏的帐号 */
		String account;

		Session(final Consumer<DynamicBuffer> push, final Runnable close) {
			this.push = push;
			this.close = close;
		}
	}

	static final class Player {
		long id;
		String nickName;
		int nation;
		int level = 1;
		int gold = 1000;
		int food = 1000;
		int newbieStage = 1;
		int points;
		/** 钻石, 出征用的兵, 兵种类型 */
		int balance = 500;
		int troops;
		int troopType;
		/** 武将 (OfficerDesk 的) 的军队 */
		final Map<Long, ArmyDesk.Army> armies = new HashMap<Long, ArmyDesk.Army>();
		City home;
		City current;
		final List<City> cities = new ArrayList<City>();
		final Map<Integer, Integer> items = new LinkedHashMap<Integer, Integer>();
	}

	static final class City {
		long id;
		String name;
		int x;
		int y;
		int level = 1;
		Player owner;
		/** 建筑位 → {种类, 等级} */
		final Map<Integer, int[]> buildings = new LinkedHashMap<Integer, int[]>();
		final Map<Integer, Integer> armies = new LinkedHashMap<Integer, Integer>();
	}
}
