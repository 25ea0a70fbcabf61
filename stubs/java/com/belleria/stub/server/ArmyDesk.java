// Stand-in for the game server's army requests (see World): each city's units, the officers'
// placements (OfficerDesk's), the cards, the marches (World's), the dispatches to nuclear sites, the
// diamond balance and the names, kept and changed by the requests.
package com.belleria.stub.server;

import com.b.b.buffer.DynamicBuffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** 军队: 出征 (19xxx), 卡片与资源 (8018), 出征到核设施 (25xxx), 改名与买兵 (1006/1007), 城池的军队 (11xxx) */
final class ArmyDesk implements World.Desk {
	/** 卡片: 卡片id → 图片, 说明, 消耗减少, 费用增加 */
	private static final Map<Long, Object[]> CARDS = new HashMap<Long, Object[]>();
	/** 出征的加成 (百分数): 生命, 攻击, 防御, 速度, 减速, 射程 */
	private static final int[] COMBAT = {10, 20, 10, 100, 10, 10};
	/** 出征消耗的上限 (2026) */
	static final int COST_LIMIT = 500;
	/** 改名的价格 (钻石) */
	static final int RENAME_PRICE = 100;
	/** 出征到核设施的时间 (毫秒一格) */
	private static final long DISPATCH_MILLIS = 300L;

	static {
		CARDS.put(1L, new Object[] {1, "Carries food for the march: supplies -20%, cost +10%", 20, 10});
	}

	private final World world;
	/** 玩家 → 出征到核设施 */
	private final Map<World.Player, List<Dispatch>> dispatches = new HashMap<World.Player, List<Dispatch>>();
	/** 已有的出征数: 每次出征的id是目标格加上它的倍数个地图格数, 同一个核设施的各次出征各有其id */
	private int dispatched;

	ArmyDesk(final World world) {
		this.world = world;
	}

	@Override
	public DynamicBuffer answer(final World.Player player, final int type, final DynamicBuffer in) {
		final World.City city = player.current;
		switch (type) {
			case 19001: {
				final DynamicBuffer out = World.reply(type, 1);
				for (final int value : COMBAT) out.writeInt(value);
				out.writeInt(player.cities.size());
				for (int i = 0; i < player.cities.size(); i++) {
					out.writeLong(player.cities.get(i).id);
					out.writeInt(i);
				}
				return out;
			}
			case 19009: {
				final DynamicBuffer out = World.reply(type, 1);
				World.writeCounts(out, city.armies);
				return out;
			}
			case 19011: { // 拦截: 行军还在时给当前城市的部队
				if (march(in.readLong()) == null) return refuse(type, -1, "The march is gone");
				final DynamicBuffer out = World.reply(type, 1);
				World.writeCounts(out, city.armies);
				return out;
			}
			case 8018: { // 资源 13 (等级), 20 (城数); 持有的卡片
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(2);
				out.writeInt(13); out.writeInt(player.level);
				out.writeInt(20); out.writeInt(player.cities.size());
				final List<Object[]> cards = new ArrayList<Object[]>();
				for (final Map.Entry<Integer, Integer> e : player.items.entrySet()) {
					final Object[] item = ItemDesk.CATALOGUE.get(e.getKey());
					final Object[] card = CARDS.get((Long) item[2]);
					if (card != null && e.getValue() > 0) cards.add(new Object[] {item[2], item[0], e.getValue(), card});
				}
				out.writeInt(cards.size());
				for (final Object[] c : cards) {
					final Object[] card = (Object[]) c[3];
					out.writeInt(((Long) c[0]).intValue()); out.writeInt((Integer) card[0]);
					out.writeString((String) c[1]); out.writeString((String) card[1]);
					out.writeInt((Integer) card[2]); out.writeInt((Integer) card[3]); out.writeInt((Integer) c[2]);
				}
				return out;
			}
			case 19003: { // 出征: 目标格, 武将, 卡片, 部队
				final int x = in.readInt();
				final int y = in.readInt();
				in.readInt();
				final long officerId = in.readLong();
				in.readLong();
				final int cardId = in.readInt();
				final int marchType = in.readInt();
				in.readLong(); in.readInt(); in.readInt(); in.readInt(); in.readInt(); in.readInt();
				return send(player, type, readUnits(in), officerId, cardId, marchType, x, y, -1L);
			}
			case 19012: { // 拦截一支行军: 去它现在所在的格
				final long officerId = in.readLong();
				final int[][] units = readUnits(in);
				final int cardId = in.readInt();
				final March target = march(in.readLong());
				if (target == null) return refuse(type, -1, "The march is gone");
				final long now = System.currentTimeMillis();
				final double done = (now - target.startMillis) / (double) (target.endMillis - target.startMillis);
				final int x = (int) Math.round(target.fromX + (target.toX - target.fromX) * done);
				final int y = (int) Math.round(target.fromY + (target.toY - target.fromY) * done);
				return send(player, type, units, officerId, cardId, 5, x, y, target.owner.id);
			}
			case 5007: { // 解散一支行军, 兵回当前城市
				final long id = in.readLong();
				in.readInt();
				for (final Iterator<March> it = this.world.marches.iterator(); it.hasNext(); ) {
					final March m = it.next();
					if (m.id == id && m.owner == player) {
						it.remove();
						city.armies.merge(1, m.units, Integer::sum);
						return World.reply(type, 1);
					}
				}
				return refuse(type, -1, "No such march");
			}
			case 5024: {
				final DynamicBuffer out = World.reply(type, 1);
				out.writeByte((byte) player.troopType);
				return out;
			}
			case 5026: {
				in.readLong();
				player.troopType = in.readInt();
				final DynamicBuffer out = World.reply(type, 1);
				out.writeByte((byte) player.troopType);
				return out;
			}
			case 1006: { // 改名: 名字不能已被用; 用改名卷轴或钻石
				final String name = in.readString("UTF-8").trim();
				if (name.isEmpty()) return refuse(type, -1, "The name is empty");
				for (final World.Player p : this.world.players.values()) {
					if (p.nickName.equals(name)) return refuse(type, -1, "The name " + name + " is taken");
				}
				if (player.items.getOrDefault(ItemDesk.RENAME_SCROLL, 0) > 0) {
					player.items.merge(ItemDesk.RENAME_SCROLL, -1, Integer::sum);
				} else if (player.balance >= RENAME_PRICE) {
					player.balance -= RENAME_PRICE;
				} else {
					return refuse(type, -1, "Not enough diamonds");
				}
				player.nickName = name;
				final DynamicBuffer out = World.reply(type, 1);
				out.writeString(name);
				return out;
			}
			case 1007: { // 买出征的兵: 钻石 = 9.6 + 1.7 × 数量
				final int amount = in.readInt();
				final int cost = (int) (9.6 + amount * 1.7);
				if (amount <= 0 || player.balance < cost) return refuse(type, -1, "Not enough diamonds");
				player.balance -= cost;
				player.troops += amount;
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(amount);
				return out;
			}
			case 2005: { // 玩家的城; 主城是要塞
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(1);
				out.writeInt(player.cities.size());
				for (final World.City c : player.cities) {
					int population = 0;
					for (final int n : c.armies.values()) population += n;
					out.writeLong(c.id); out.writeString(c.name); out.writeString(c.x + "," + c.y);
					out.writeInt(c.level); out.writeInt(population); out.writeInt(c.level);
					out.writeInt(c == player.home ? 1 : 0); out.writeInt(player.gold);
				}
				return out;
			}
			case 3011: { // 当前城市造一号兵
				int count = 0;
				for (final int n : city.armies.values()) count += n;
				final DynamicBuffer out = World.reply(type, 1);
				out.writeLong(city.id); out.writeInt(1);
				out.writeInt(30); out.writeInt(5); out.writeInt(20); out.writeInt(10);
				out.writeInt(100); out.writeInt(500);
				out.writeInt(count); out.writeInt(city.level * 1000);
				return out;
			}
			case 98: { // 造兵: 方式 0 付钻石, 1 付金币
				final World.City at = city(player, in.readLong());
				final int mode = in.readInt();
				final int cost = in.readInt();
				final int count = in.readInt();
				if (at == null || count <= 0) return refuse(type, -1, "No such city");
				if ((mode == 0 ? player.balance : player.gold) < cost) return refuse(type, -1, "You cannot pay " + cost);
				if (mode == 0) player.balance -= cost; else player.gold -= cost;
				at.armies.merge(1, count, Integer::sum);
				return refuse(type, 1, count + " soldiers join " + at.name);
			}
			case 101: { // 征收: 方式 0 按人口, 1 按资源, 收十分之一的金币
				final World.City at = city(player, in.readLong());
				in.readInt();
				final int amount = in.readInt();
				if (at == null) return refuse(type, -1, "No such city");
				player.gold += amount / 10;
				return refuse(type, 1, at.name + " paid " + amount / 10 + " gold");
			}
			case 19010: { // 能否占领: 地块上没有城
				final int x = in.readInt();
				final int y = in.readInt();
				return this.world.cityAt(x, y) == null ? World.reply(type, 1) : refuse(type, -1, "The tile is taken");
			}
			case 20006: { // 能否行军: 当前城市有兵
				int count = 0;
				for (final int n : city.armies.values()) count += n;
				return count > 0 ? World.reply(type, 1) : refuse(type, -1, "No troops in " + city.name);
			}
			case 20002:
			case 20011: { // 已占的据点 / 位置上限: 玩家的城
				in.readInt();
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(player.cities.size());
				for (final World.City c : player.cities) {
					out.writeInt(c.x);
					out.writeInt(c.y);
				}
				return out;
			}
			default:
				return this.dispatch(player, type, in);
		}
	}

	/** 出征到核设施 (25001 到 25005, 15012) 与城池的军队 (11xxx, 8007) */
	private DynamicBuffer dispatch(final World.Player player, final int type, final DynamicBuffer in) {
		final List<Dispatch> list = this.dispatches.computeIfAbsent(player, p -> new ArrayList<Dispatch>());
		final long now = System.currentTimeMillis();
		switch (type) {
			case 25001: {
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(list.size());
				for (final Dispatch d : list) {
					out.writeInt(d.key); out.writeInt(d.level); out.writeString(d.name);
					out.writeInt(d.x); out.writeInt(d.y); out.writeByte((byte) d.level);
					// a second more: a client counting whole seconds from its next tick asks again after the arrival
					out.writeInt(d.endMillis > now ? 1 : 2); out.writeLong(d.endMillis > now ? d.endMillis - now + 1000L : 0L);
				}
				return out;
			}
			case 25002: { // 一次出征的详情, 与派去那里的行军
				final int x = in.readInt();
				final int y = in.readInt();
				for (final Dispatch d : list) {
					if (d.x == x && d.y == y) {
						final List<March> troops = new ArrayList<March>();
						for (final March m : this.world.marches) {
							if (m.owner == player && m.toX == x && m.toY == y) troops.add(m);
						}
						final DynamicBuffer out = World.reply(type, 1);
						out.writeString(d.name); out.writeInt(d.x); out.writeInt(d.y); out.writeByte((byte) d.level);
						out.writeLong(Math.max(0L, d.endMillis - now)); out.writeInt(d.endMillis > now ? 1 : 2);
						out.writeInt(troops.size());
						for (final March m : troops) {
							out.writeLong(m.id); out.writeString(player.nickName); out.writeInt(m.units);
						}
						return out;
					}
				}
				return refuse(type, -1, "No dispatch there");
			}
			case 25003: { // 到达的出征在核设施开火, 出征结束
				final Dispatch d = find(list, in.readInt());
				if (d == null || d.endMillis > now) return refuse(type, -1, "The dispatch has not arrived");
				list.remove(d);
				return refuse(type, 1, "Fired at " + d.name);
			}
			case 25004: // 返回
			case 15012: { // 召回
				int ended = 0;
				for (int i = in.readInt(); i > 0; i--) {
					final Dispatch d = find(list, in.readInt());
					if (d != null && list.remove(d)) ended++;
				}
				return type == 15012 ? World.reply(type, 1) : refuse(type, 1, ended + " dispatches return");
			}
			case 25005: { // 向一个核设施出征 (按名字)
				final String name = in.readString("UTF-8");
				for (final Object[] site : this.world.nuclearSites) {
					if (site[0].equals(name)) {
						final int x = (Integer) site[1];
						final int y = (Integer) site[2];
						final Dispatch d = new Dispatch();
						d.key = x + y * World.MAP_SIZE + World.MAP_SIZE * World.MAP_SIZE * ++this.dispatched;
						d.name = name;
						d.x = x;
						d.y = y;
						d.level = (Integer) site[3];
						d.endMillis = now + DISPATCH_MILLIS * (Math.abs(x - player.current.x) + Math.abs(y - player.current.y));
						list.add(d);
						return World.reply(type, 1);
					}
				}
				return refuse(type, -1, "No nuclear site named " + name);
			}
			default:
				return this.cityArmy(player, type, in);
		}
	}

	/** 城池的军队 (OfficerDesk 的武将各带一支): 11042, 11050 到 11055, 11018/11020/11021/11036, 8007 */
	private DynamicBuffer cityArmy(final World.Player player, final int type, final DynamicBuffer in) {
		switch (type) {
			case 11042: { // 兵种加成: 一个类别, 军衔 × 10%
				final Army a = player.armies.get(in.readLong());
				if (a == null) return refuse(type, -1, "No such army");
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(1);
				out.writeInt(a.troopKind);
				out.writeInt(a.rank * 10);
				return out;
			}
			case 11020: { // 城的部队
				final World.City at = city(player, in.readLong());
				in.readInt();
				final DynamicBuffer out = World.reply(type, 1);
				World.writeCounts(out, at == null ? new HashMap<Integer, Integer>() : at.armies);
				return out;
			}
			case 11018: // 接受调动: 0 先问, 1 调过来
			case 11021: // 取消调动
			case 11036: { // 开始调动
				final Army a = player.armies.get(in.readLong());
				final int value = in.readInt();
				if (a == null) return refuse(type, -1, "No such army");
				if (type == 11036) a.transferTo = value;
				else if (type == 11021) a.transferTo = -1;
				else if (a.transferTo < 0) return refuse(type, -1, a.name + " has no transfer");
				else if (value == 0) return refuse(type, 2, "Accept " + a.name + " into your city?");
				else a.transferTo = -1;
				return World.reply(type, 1);
			}
			case 8007: { // 用一件该类别的道具: 军队的体力回满
				final int category = in.readInt();
				for (final Map.Entry<Integer, Integer> e : player.items.entrySet()) {
					if ((Integer) ItemDesk.CATALOGUE.get(e.getKey())[1] == category && e.getValue() > 0) {
						e.setValue(e.getValue() - 1);
						for (final Army a : player.armies.values()) a.stamina = a.maxStamina;
						return refuse(type, 1, "Used " + ItemDesk.CATALOGUE.get(e.getKey())[0]);
					}
				}
				return refuse(type, -1, "You have no such item");
			}
			case 11050: case 11051: case 11052: case 11053: case 11054: case 11055: {
				final Army a = player.armies.get(in.readLong());
				final long[] v = new long[in.readInt()];
				for (int i = 0; i < v.length; i++) v[i] = in.readLong();
				final String text = in.readString("UTF-8");
				if (a == null) return refuse(type, -1, "No such army");
				return command(a, type, v, text);
			}
			default:
				return null;
		}
	}

	/** 城池军队的命令, 回应一段文字 */
	private static DynamicBuffer command(final Army a, final int type, final long[] v, final String text) {
		switch (type) {
			case 11050: { // 分配点数: 速度, 生命, 射程
				final int spent = (int) (v[0] + v[1] + v[2]);
				if (spent <= 0 || spent > a.points) return refuse(type, -1, "Not enough points");
				a.points -= spent;
				a.speed += v[0];
				a.hp += v[1];
				a.range += v[2];
				return refuse(type, 1, a.name + " spent " + spent + " points");
			}
			case 11051: // 补充: 体力回满
				if (a.stamina >= a.maxStamina) return refuse(type, -1, a.name + " is at full strength");
				a.stamina = a.maxStamina;
				return refuse(type, 1, a.name + " is reinforced");
			case 11052:
				return refuse(type, 1, "Trade request sent for " + text);
			case 11053:
				return refuse(type, 1, a.name + ": " + a.exp + " experience, morale " + a.morale + ", stamina " + a.stamina);
			case 11054: // 出兵: 体力减半
				a.stamina /= 2;
				return refuse(type, 1, a.name + " sets out");
			default: { // 11055 武将位的数量
				a.slots[(int) v[0]] = (int) v[1];
				return refuse(type, 1, "Slot " + (v[0] + 1) + " holds " + v[1]);
			}
		}
	}

	/** 11002 里的军队 (OfficerDesk 写它的武将之后写): 武将的军队, 第一次问时建立 */
	static void writeArmy(final DynamicBuffer out, final World.Player player, final OfficerDesk.Officer o) {
		final Army a = player.armies.computeIfAbsent(o.id, id -> new Army(o));
		out.writeLong(o.id); out.writeLong(player.id); out.writeString(a.name);
		out.writeInt(a.points); out.writeInt(a.rank); out.writeInt(a.stamina); out.writeInt(a.maxStamina);
		out.writeInt(a.hp); out.writeInt(0); out.writeInt(a.speed); out.writeInt(0);
		out.writeInt(a.range); out.writeInt(0); out.writeInt(a.hp * 10); out.writeInt(0);
		out.writeInt(a.exp); out.writeInt(0); out.writeInt(a.morale);
		out.writeInt(a.rank * 100); out.writeInt(a.rank * 10); out.writeInt(0);
	}

	/** 3007 的兵种数值: 两国各 16 种, 速度, 粮耗, 负重 */
	static void writeUnits(final DynamicBuffer out) {
		out.writeInt(32);
		for (int faction = 0; faction < 2; faction++) {
			for (int id = 1; id <= 16; id++) {
				out.writeInt(faction); out.writeInt(id);
				out.writeInt(6000 - 200 * id); out.writeInt(id); out.writeInt(20 + 2 * id);
			}
		}
	}

	/** 派出一支行军: 从当前城市的部队里扣兵, 用一张卡片, 武将随军 */
	private DynamicBuffer send(final World.Player player, final int type, final int[][] list, final long officerId,
			final int cardId, final int marchType, final int x, final int y, final long targetId) {
		final World.City city = player.current;
		int total = 0;
		int speed = Integer.MAX_VALUE;
		for (final int[] u : list) {
			if (u[1] <= 0 || city.armies.getOrDefault(u[0], 0) < u[1]) return refuse(type, -1, "Not enough troops");
			total += u[1];
			speed = Math.min(speed, 6000 - 200 * u[0]);
		}
		if (total == 0) return refuse(type, -1, "No troops chosen");
		for (final int[] u : list) city.armies.merge(u[0], -u[1], Integer::sum);
		if (cardId > 0) {
			for (final Map.Entry<Integer, Integer> e : player.items.entrySet()) {
				if ((Long) ItemDesk.CATALOGUE.get(e.getKey())[2] == cardId && e.getValue() > 0) {
					e.setValue(e.getValue() - 1);
					break;
				}
			}
		}
		final March m = new March();
		m.id = this.world.nextId++;
		m.owner = player;
		m.fromX = city.x;
		m.fromY = city.y;
		m.toX = x;
		m.toY = y;
		m.type = marchType;
		m.units = total;
		m.targetId = targetId;
		m.startMillis = System.currentTimeMillis();
		// 时间 = 30 + 100000 × 距离 / 最慢兵种的速度 (秒)
		m.endMillis = m.startMillis + 1000L * (long) (30 + 100000 * Math.hypot(x - city.x, y - city.y) / speed);
		this.world.marches.add(m);
		for (final World.Desk desk : this.world.desks) {
			if (desk instanceof OfficerDesk && officerId > 0) {
				final OfficerDesk.Officer o = ((OfficerDesk) desk).find(player, officerId);
				if (o != null) {
					o.x = x;
					o.y = y;
					o.state = 1;
					o.stateEndMillis = m.endMillis;
				}
			}
		}
		return World.reply(type, 1);
	}

	/** 玩家向(x, y)的出征有一次已到达 */
	boolean arrived(final World.Player player, final int x, final int y) {
		return find(this.dispatches.getOrDefault(player, new ArrayList<Dispatch>()), x + y * World.MAP_SIZE) != null;
	}

	private static int[][] readUnits(final DynamicBuffer in) {
		final int[][] units = new int[in.readByte()][];
		for (int i = 0; i < units.length; i++) units[i] = new int[] {in.readByte(), in.readInt()};
		return units;
	}

	private March march(final long id) {
		for (final March m : this.world.marches) {
			if (m.id == id && m.endMillis > System.currentTimeMillis()) return m;
		}
		return null;
	}

	private static World.City city(final World.Player player, final long id) {
		for (final World.City c : player.cities) {
			if (c.id == id) return c;
		}
		return null;
	}

	/** 按出征的id找; 地图上点核设施时给的是目标格, 就找到那里已到达的一次 */
	private static Dispatch find(final List<Dispatch> list, final int key) {
		for (final Dispatch d : list) {
			if (d.key == key || d.key % (World.MAP_SIZE * World.MAP_SIZE) == key && d.endMillis <= System.currentTimeMillis()) return d;
		}
		return null;
	}

	/** 回应与一段文字 */
	private static DynamicBuffer refuse(final int type, final int result, final String text) {
		final DynamicBuffer out = World.reply(type, result);
		out.writeString(text);
		return out;
	}

	/** 向一个核设施的出征 */
	private static final class Dispatch {
		int key;
		String name;
		int x;
		int y;
		int level;
		long endMillis;
	}

	/** 一位武将的军队 */
	static final class Army {
		final String name;
		int points = 5;
		final int rank;
		int stamina = 40;
		final int maxStamina = 80;
		int hp;
		int speed;
		int range;
		int exp;
		int morale;
		/** 兵种类别 1 到 3 */
		final int troopKind;
		/** 调往的城, -1 没有 */
		long transferTo;
		final int[] slots = new int[3];

		Army(final OfficerDesk.Officer o) {
			this.name = o.name + "'s army";
			this.rank = o.rank;
			this.hp = 50 + o.level * 5;
			this.speed = o.speed;
			this.range = o.range;
			this.morale = o.morale;
			this.troopKind = 1 + o.soldierType % 3;
			this.transferTo = o.transferTo;
		}
	}
}
