/*
 * Maps numeric message types to NetMessage objects. getPacket first asks an optional
 * PacketProvider set through setPacketFactory. Only when that factory is absent or answers null
 * does it use its own SparseArray, which it fills lazily from the create switch. Each locally
 * created object is kept and returned on every later call for that type, so all callers share and
 * overwrite one instance per type. The registry is a process-wide singleton reached through
 * getInstance, and types missing from the switch give null.
 */
package com.belleria.war2victory.game.core;

import android.util.SparseArray;

import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.army.ArmyCommand;
import com.belleria.war2victory.data.net.army.ArmyDisbandMessage;
import com.belleria.war2victory.data.net.army.ArmyListPacket;
import com.belleria.war2victory.data.net.army.ArmyListRequest;
import com.belleria.war2victory.data.net.army.ArmyTotalPacket;
import com.belleria.war2victory.data.net.building.BuildMessage;
import com.belleria.war2victory.data.net.army.DeployData;
import com.belleria.war2victory.data.net.army.FieldDeployData;
import com.belleria.war2victory.data.net.army.LandmarkPacket;
import com.belleria.war2victory.data.net.army.ListResponse;
import com.belleria.war2victory.data.net.army.MarchResponse;
import com.belleria.war2victory.data.net.army.PointRequest;
import com.belleria.war2victory.data.net.army.TransferAcceptRequest;
import com.belleria.war2victory.data.net.army.TransferCancelRequest;
import com.belleria.war2victory.data.net.army.TransferStartRequest;
import com.belleria.war2victory.data.net.army.TroopInfoMessage;
import com.belleria.war2victory.data.net.army.TroopListData;
import com.belleria.war2victory.data.net.army.TroopListInfo;
import com.belleria.war2victory.data.net.army.TroopTypeSetMessage;
import com.belleria.war2victory.data.net.army.TroopUpdateProtocol;
import com.belleria.war2victory.data.net.battle.CombatConfig;
import com.belleria.war2victory.data.net.building.BuildingListPacket;
import com.belleria.war2victory.data.net.building.BuildingQueryMessage;
import com.belleria.war2victory.data.net.building.BuildingSlotPacket;
import com.belleria.war2victory.data.net.building.DemolishMessage;
import com.belleria.war2victory.data.net.building.SlotMessage;
import com.belleria.war2victory.data.net.building.UpgradeMessage;
import com.belleria.war2victory.data.net.chat.ChatSendProtocol;
import com.belleria.war2victory.data.net.city.CityInfoPacket;
import com.belleria.war2victory.data.net.city.CityListData;
import com.belleria.war2victory.data.net.city.CityListPacket;
import com.belleria.war2victory.data.net.city.CitySwitchPacket;
import com.belleria.war2victory.data.net.item.GiftListPacket;
import com.belleria.war2victory.data.net.item.ItemBuyPacket;
import com.belleria.war2victory.data.net.item.ItemListMessage;
import com.belleria.war2victory.data.net.item.ItemUsePacket;
import com.belleria.war2victory.data.net.item.PriceListMessage;
import com.belleria.war2victory.data.net.item.PurchaseMessage;
import com.belleria.war2victory.data.net.city.ProduceStats;
import com.belleria.war2victory.data.net.city.ReportRequest;
import com.belleria.war2victory.data.net.city.TargetRequest;
import com.belleria.war2victory.data.net.command.CommandPacket;
import com.belleria.war2victory.data.net.dispatch.DispatchDetailMessage;
import com.belleria.war2victory.data.net.dispatch.DispatchListMessage;
import com.belleria.war2victory.data.net.dispatch.DispatchResultMessage;
import com.belleria.war2victory.data.net.dispatch.ReturnMessage;
import com.belleria.war2victory.data.net.dispatch.WithdrawMessage;
import com.belleria.war2victory.data.net.intel.DetailData;
import com.belleria.war2victory.data.net.intel.HeroListData;
import com.belleria.war2victory.data.net.intel.ItemListData;
import com.belleria.war2victory.data.net.intel.ReinforceData;
import com.belleria.war2victory.data.net.item.ItemTable;
import com.belleria.war2victory.data.net.item.ItemUseRequest;
import com.belleria.war2victory.data.net.item.SupplyPacket;
import com.belleria.war2victory.data.net.map.BookmarkListMessage;
import com.belleria.war2victory.data.net.map.CollectRequest;
import com.belleria.war2victory.data.net.map.DeployRequest;
import com.belleria.war2victory.data.net.map.DismissRequest;
import com.belleria.war2victory.data.net.map.GotoData;
import com.belleria.war2victory.data.net.map.MapInfoPacket;
import com.belleria.war2victory.data.net.map.MapTilePacket;
import com.belleria.war2victory.data.net.map.MarchManager;
import com.belleria.war2victory.data.net.map.MoveData;
import com.belleria.war2victory.data.net.map.RecallRequest;
import com.belleria.war2victory.data.net.map.RemoveBookmarkMessage;
import com.belleria.war2victory.data.net.map.TargetRequestMessage;
import com.belleria.war2victory.data.net.map.TileRequest;
import com.belleria.war2victory.data.net.map.WorldCityPacket;
import com.belleria.war2victory.data.net.news.NewsListPacket;
import com.belleria.war2victory.data.net.news.NewsPacket;
import com.belleria.war2victory.data.net.officer.OfficerListData;
import com.belleria.war2victory.data.net.player.ChangeIdMessage;
import com.belleria.war2victory.data.net.player.NationPacket;
import com.belleria.war2victory.data.net.player.PlayerData;
import com.belleria.war2victory.data.net.player.PlayerInfo;
import com.belleria.war2victory.data.net.player.PlayerQueryMessage;
import com.belleria.war2victory.data.net.player.RankPacket;
import com.belleria.war2victory.data.net.player.ResourcePacket;
import com.belleria.war2victory.data.net.player.RolePacket;
import com.belleria.war2victory.data.net.player.SendTroopsMessage;
import com.belleria.war2victory.data.net.release.ReleaseSelection;
import com.belleria.war2victory.data.net.role.AccountBindPacket;
import com.belleria.war2victory.data.net.role.LogoutPacket;
import com.belleria.war2victory.data.net.role.NameChangeData;
import com.belleria.war2victory.data.net.role.RegisterPacket;
import com.belleria.war2victory.data.net.shop.ShopListPacket;
import com.belleria.war2victory.data.net.trade.TradePacket;
import com.belleria.war2victory.data.net.task.TaskActionMessage;
import com.belleria.war2victory.data.net.task.TaskCancelMessage;
import com.belleria.war2victory.data.net.task.TaskData;
import com.belleria.war2victory.data.net.summary.SummaryStatsData;
import com.belleria.war2victory.data.net.view.ViewPacket;
import com.belleria.war2victory.data.net.world.ActionPacket;
import com.belleria.war2victory.data.net.world.GoToMessage;
import com.belleria.war2victory.data.net.world.MapInfo;
import com.belleria.war2victory.data.net.world.MapInfoMessage;
import com.belleria.war2victory.data.net.world.MapQueryMessage;
import com.belleria.war2victory.data.net.world.OnlinePacket;
import com.belleria.war2victory.data.net.world.PrecheckMessage;
import com.belleria.war2victory.data.net.world.RecallMessage;
import com.belleria.war2victory.data.net.world.ReleaseResult;
import com.belleria.war2victory.data.net.world.RewardClaimMessage;
import com.belleria.war2victory.data.net.world.ServerTimePacket;
import com.belleria.war2victory.data.net.city.CityDetailRequest;
import com.belleria.war2victory.data.net.model.CityManager;
import com.belleria.war2victory.data.net.model.OfficerRecords;
import com.belleria.war2victory.data.net.officer.ApplyRequest;
import com.belleria.war2victory.data.net.officer.ReinforceQuery;
import com.belleria.war2victory.game.net.message.CommandMessage;
import com.belleria.war2victory.data.net.world.HeroListMessage;
import com.belleria.war2victory.data.net.world.HeroDismissMessage;
import com.belleria.war2victory.data.net.army.ArmyItemListData;
import com.belleria.war2victory.data.net.army.ArmyItemUseCallbackData;
import com.belleria.war2victory.data.net.army.ArmyItemUseData;
import com.belleria.war2victory.data.net.army.ArmyInfoData;
import com.belleria.war2victory.data.net.item.ItemStoreMessage;
import com.belleria.war2victory.data.net.item.ItemUseMessage;
import com.belleria.war2victory.data.net.item.ItemSellMessage;
import com.belleria.war2victory.data.net.message.ItemBuyRequest;
import com.belleria.war2victory.data.net.message.CityRequest;
import com.belleria.war2victory.data.net.army.SkillAidMessage;
import com.belleria.war2victory.data.net.army.ArmyManageMessage;
import com.belleria.war2victory.data.net.army.ArmyListMessage;
import com.belleria.war2victory.data.net.army.SiegeMapMessage;
import com.belleria.war2victory.data.net.army.OfficerMoveMessage;
import com.belleria.war2victory.data.net.officer.OfficerActionMessage;

/**
 * 游戏服务器的数据对象表: 每个类型一个实例, 先问风味工厂, 再用本项目的
 */
public final class PacketRegistry {
	/**
	 * Created when the class loads; getInstance always returns this one object.
	 */
	private static final PacketRegistry instance = new PacketRegistry();

	/** 风味工厂 */
	private PacketProvider factory;
	/** 本项目的数据对象 */
	private final SparseArray<NetMessage> packets = new SparseArray<NetMessage>(32);

	public static PacketRegistry getInstance() { return instance; }

	/**
	 * A factory set later affects only later lookups. Objects already cached locally stay cached
	 * and are used again whenever the new factory answers null. Passing null switches back to the
	 * local table alone.
	 */
	public void setPacketFactory(final PacketProvider factory) {
		this.factory = factory;
	}

	/** 该类型的数据对象, 未知类型为null */
	public NetMessage getPacket(final int type) {
		// The factory wins for every type it recognises, including types the switch below also
		// covers.
		if (this.factory != null) {
			// The factory's object is returned directly and never stored, so whether repeated
			// calls share one instance is up to the factory.
			final NetMessage packet = this.factory.createPacket(type);
			if (packet != null) {
				return packet;
			}
		}
		// SparseArray.get returns null for a missing key, which covers both types not yet built
		// and types create cannot build.
		NetMessage packet = this.packets.get(type);
		if (packet == null) {
			packet = create(type);
			// Unknown types are not stored, so each request for one runs the whole switch again
			// and returns null again.
			if (packet != null) {
				this.packets.put(type, packet);
			}
		}
		// Example with no factory: the first getPacket(6001) builds an ArmyListPacket and stores
		// it, and the second call returns that same object.
		return packet;
	}

	/**
	 * Builds a fresh object on every call; getPacket's cache is what keeps one instance per type.
	 */
	private static NetMessage create(final int type) {
		switch (type) {
			// Types 1 and 6 use world and player package classes. Constructors here take an
			// argument only when one class serves several types.
			case 1: return new ServerTimePacket();
			case 6: return new RolePacket();
			// Types 93, 94 and 95 share CommandPacket, but each is built with its own type number,
			// so the three are separate cached objects.
			case 93: return new CommandPacket(93);
			case 94: return new CommandPacket(94);
			case 95: return new CommandPacket(95);
			// Types 98 and 101 use CommandMessage from the game.net.message package rather than
			// the data.net tree, again passing the type to the constructor.
			case 98: return new CommandMessage(98);
			case 101: return new CommandMessage(101);
			// The 1000 range mixes role, view and player package classes, with a distinct class
			// per type.
			case 1001: return new RegisterPacket();
			case 1002: return new LogoutPacket();
			case 1003: return new ViewPacket();
			case 1004: return new AccountBindPacket();
			case 1005: return new PlayerInfo();
			case 1006: return new ChangeIdMessage();
			case 1007: return new SendTroopsMessage();
			case 1012: return new PlayerQueryMessage();
			case 1017: return new PlayerData();
			// Types 2001 to 2027 draw from the map, city, world, role, army, player and summary
			// packages.
			case 2001: return new WorldCityPacket();
			case 2002: return new CitySwitchPacket();
			case 2004: return new TargetRequest();
			case 2005: return new CityListData();
			case 2018: return new OnlinePacket();
			case 2021: return new NameChangeData();
			case 2023: return new ReportRequest();
			case 2024: return new SkillAidMessage();
			case 2026: return new NationPacket();
			case 2027: return new SummaryStatsData();
			// In the 3000 range, 3005 and 3007 are map package classes, 3011 comes from city and
			// the rest come from army.
			case 3005: return new MapTilePacket();
			case 3007: return new MapInfoPacket();
			case 3008: return new ArmyManageMessage();
			case 3010: return new ArmyListMessage();
			case 3011: return new ProduceStats();
			case 3012: return new SiegeMapMessage();
			case 3013: return new OfficerMoveMessage();
			// Types 4001 and 4006 both come from the player package.
			case 4001: return new RankPacket();
			case 4006: return new ResourcePacket();
			// Types 5001 to 5043 mostly use world package classes; 5022 and 5023 share
			// ActionPacket with distinct type numbers.
			case 5001: return new MapInfoMessage();
			case 5007: return new ArmyDisbandMessage();
			case 5008: return new MapQueryMessage();
			case 5016: return new HeroListMessage();
			case 5018: return new HeroDismissMessage();
			case 5022: return new ActionPacket(5022);
			case 5023: return new ActionPacket(5023);
			case 5024: return new TroopInfoMessage();
			case 5026: return new TroopTypeSetMessage();
			// ShopListPacket is also built for 14014, so the constructor argument keeps the two
			// apart.
			case 5032: return new ShopListPacket(5032);
			case 5034: return new CollectRequest();
			case 5043: return new RewardClaimMessage();
			// This is the ArmyListPacket whose armies list ArmyCache clears, although ArmyCache
			// reaches it through DataCenter rather than through this registry.
			case 6001: return new ArmyListPacket();
			case 6002: return new ChatSendProtocol();
			case 7001: return new TradePacket();
			// Types 8005 and 8007 use the item package classes; 11044 and 11023 below need fully
			// qualified names because message package classes share these simple names.
			case 8005: return new ItemListMessage();
			case 8007: return new ItemUseRequest();
			// Type 8016 is the one city package class in the 8000 range; the other types there
			// come from item.
			case 8016: return new CityListPacket();
			case 8018: return new SupplyPacket();
			case 8019: return new PurchaseMessage();
			case 8020: return new PriceListMessage();
			// Types 9001, 9004 and 9006 are all item package classes.
			case 9001: return new ItemUsePacket();
			case 9004: return new ItemBuyPacket();
			case 9006: return new GiftListPacket();
			// Types 10001 to 10006 are army package classes; 10004 has no case and gives null.
			case 10001: return new ArmyItemListData();
			case 10002: return new ArmyItemUseCallbackData();
			case 10003: return new ArmyItemUseData();
			case 10005: return new ArmyInfoData();
			case 10006: return new ArmyTotalPacket();
			// Types 11001 and 11027 come from the model package, and 11002 comes from city.
			case 11001: return new OfficerRecords();
			case 11002: return new CityDetailRequest();
			// Seven types share OfficerActionMessage, each built with its own number; 11005 to
			// 11011 have no case.
			case 11004: return new OfficerActionMessage(11004);
			case 11012: return new OfficerActionMessage(11012);
			case 11013: return new OfficerActionMessage(11013);
			case 11014: return new OfficerActionMessage(11014);
			case 11015: return new OfficerActionMessage(11015);
			case 11016: return new OfficerActionMessage(11016);
			case 11017: return new OfficerActionMessage(11017);
			case 11018: return new TransferAcceptRequest();
			case 11020: return new ArmyListRequest();
			case 11021: return new TransferCancelRequest();
			case 11022: return new ItemBuyRequest();
			// Fully qualified because ItemUseRequest already names the item package class used for
			// 8007.
			case 11023: return new com.belleria.war2victory.data.net.message.ItemUseRequest();
			case 11024: return new CityRequest();
			case 11027: return new CityManager();
			case 11036: return new TransferStartRequest();
			case 11039: return new ReinforceQuery();
			case 11041: return new ApplyRequest();
			case 11042: return new TroopListInfo();
			// Fully qualified for the same reason as 11023: ItemListMessage already names the item
			// package class used for 8005.
			case 11044: return new com.belleria.war2victory.data.net.message.ItemListMessage();
			// Types 11050 to 11055 each get their own ArmyCommand; MoveTroopsTask, ReinforceTask
			// and TradeRequestTask fetch and fill 11050, 11051 and 11052 through DataCenter.
			case 11050: return new ArmyCommand(11050);
			case 11051: return new ArmyCommand(11051);
			case 11052: return new ArmyCommand(11052);
			case 11053: return new ArmyCommand(11053);
			case 11054: return new ArmyCommand(11054);
			case 11055: return new ArmyCommand(11055);
			// Types 13001 and 13002 come from the news package.
			case 13001: return new NewsPacket();
			case 13002: return new NewsListPacket();
			// The 14000 range spans item, map, world and shop classes, and 14014 is the second
			// ShopListPacket.
			case 14001: return new ItemStoreMessage();
			case 14005: return new ItemUseMessage();
			case 14006: return new ItemSellMessage();
			case 14007: return new DeployRequest();
			case 14008: return new MapInfo();
			case 14010: return new GoToMessage();
			case 14014: return new ShopListPacket(14014);
			case 14032: return new PrecheckMessage();
			// The 15000 range uses map package classes, except 15006 from officer and 15010 and
			// 15012 from world.
			case 15001: return new TileRequest();
			case 15002: return new MoveData();
			case 15004: return new RemoveBookmarkMessage();
			// This is the officer package OfficerListData; 19009 builds the army package class
			// with the same simple name.
			case 15006: return new OfficerListData();
			case 15007: return new DismissRequest();
			case 15008: return new RecallRequest();
			case 15009: return new TargetRequestMessage();
			case 15010: return new ReleaseResult();
			case 15011: return new GotoData();
			case 15012: return new RecallMessage();
			case 15014: return new BookmarkListMessage();
			case 15015: return new MarchManager();
			// Types 16001, 16002 and 16008 come from the task package.
			case 16001: return new TaskData();
			case 16002: return new TaskCancelMessage();
			case 16008: return new TaskActionMessage();
			// Types 17001 to 17009 are building package classes; 17011 uses CityInfoPacket from
			// the city package.
			case 17001: return new BuildingListPacket();
			case 17002: return new BuildingSlotPacket();
			case 17003: return new BuildMessage();
			case 17005: return new DemolishMessage();
			case 17006: return new UpgradeMessage();
			case 17007: return new BuildingQueryMessage();
			case 17009: return new SlotMessage();
			case 17011: return new CityInfoPacket();
			// The 19000 range mixes battle, intel, army, item and release package classes.
			case 19001: return new CombatConfig();
			case 19002: return new DetailData();
			case 19003: return new DeployData();
			case 19004: return new TroopUpdateProtocol();
			case 19005: return new ItemTable();
			case 19006: return new ReleaseSelection();
			case 19007: return new ItemListData();
			case 19008: return new HeroListData();
			// Fully qualified to tell it apart from the officer package OfficerListData used for
			// 15006.
			case 19009: return new com.belleria.war2victory.data.net.army.OfficerListData();
			// PointRequest serves 19010 and 20006, each with its own number and cache slot.
			case 19010: return new PointRequest(19010);
			case 19011: return new TroopListData();
			case 19012: return new FieldDeployData();
			case 19013: return new ReinforceData();
			// The 20000 range uses only army package classes; LandmarkPacket covers 20002 and
			// 20011 separately.
			case 20001: return new MarchResponse();
			case 20002: return new LandmarkPacket(20002);
			case 20005: return new ListResponse();
			case 20006: return new PointRequest(20006);
			case 20011: return new LandmarkPacket(20011);
			// Types 25001 to 25005 come from the dispatch package.
			case 25001: return new DispatchListMessage();
			case 25002: return new DispatchDetailMessage();
			case 25003: return new WithdrawMessage();
			case 25004: return new ReturnMessage();
			case 25005: return new DispatchResultMessage();
			// Any other number, including numbers between listed cases, yields null, which
			// getPacket passes on without caching.
			default: return null;
		}
	}
}
