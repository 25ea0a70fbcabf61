package com.belleria.war2victory.game.core;

import android.util.SparseArray;

import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.army.ArmyListPacket;
import com.belleria.war2victory.data.net.army.ArmyTotalPacket;
import com.belleria.war2victory.data.net.building.BuildingListPacket;
import com.belleria.war2victory.data.net.building.BuildingSlotPacket;
import com.belleria.war2victory.data.net.city.CityInfoPacket;
import com.belleria.war2victory.data.net.city.CityListPacket;
import com.belleria.war2victory.data.net.city.CitySwitchPacket;
import com.belleria.war2victory.data.net.item.ItemBagPacket;
import com.belleria.war2victory.data.net.item.ItemListMessage;
import com.belleria.war2victory.data.net.map.MapInfoPacket;
import com.belleria.war2victory.data.net.map.MapTilePacket;
import com.belleria.war2victory.data.net.map.WorldCityPacket;
import com.belleria.war2victory.data.net.news.NewsListPacket;
import com.belleria.war2victory.data.net.news.NewsPacket;
import com.belleria.war2victory.data.net.player.NationPacket;
import com.belleria.war2victory.data.net.player.PlayerData;
import com.belleria.war2victory.data.net.player.PlayerInfo;
import com.belleria.war2victory.data.net.player.RankPacket;
import com.belleria.war2victory.data.net.player.ResourcePacket;
import com.belleria.war2victory.data.net.player.RolePacket;
import com.belleria.war2victory.data.net.role.AccountBindPacket;
import com.belleria.war2victory.data.net.role.LogoutPacket;
import com.belleria.war2victory.data.net.role.RegisterPacket;
import com.belleria.war2victory.data.net.view.ViewPacket;
import com.belleria.war2victory.data.net.world.OnlinePacket;
import com.belleria.war2victory.data.net.world.ServerTimePacket;
import com.belleria.war2victory.data.net.city.CityDetailRequest;
import com.belleria.war2victory.data.net.model.CityManager;
import com.belleria.war2victory.data.net.model.OfficerRecords;
import com.belleria.war2victory.data.net.officer.ApplyRequest;
import com.belleria.war2victory.data.net.officer.ReinforceQuery;

/**
 * 游戏服务器的数据对象表: 每个类型一个实例, 先问风味工厂, 再用本项目的
 */
public final class PacketRegistry {
	private static final PacketRegistry instance = new PacketRegistry();

	/** 风味工厂 */
	private PacketProvider factory;
	/** 本项目的数据对象 */
	private final SparseArray<NetMessage> packets = new SparseArray<NetMessage>(32);

	public static PacketRegistry getInstance() { return instance; }

	public void setPacketFactory(final PacketProvider factory) {
		this.factory = factory;
	}

	/** 该类型的数据对象, 未知类型为null */
	public NetMessage getPacket(final int type) {
		if (this.factory != null) {
			final NetMessage packet = this.factory.createPacket(type);
			if (packet != null) {
				return packet;
			}
		}
		NetMessage packet = this.packets.get(type);
		if (packet == null) {
			packet = create(type);
			if (packet != null) {
				this.packets.put(type, packet);
			}
		}
		return packet;
	}

	private static NetMessage create(final int type) {
		switch (type) {
			case 1: return new ServerTimePacket();
			case 6: return new RolePacket();
			case 1001: return new RegisterPacket();
			case 1002: return new LogoutPacket();
			case 1003: return new ViewPacket();
			case 1004: return new AccountBindPacket();
			case 1005: return new PlayerInfo();
			case 1017: return new PlayerData();
			case 2001: return new WorldCityPacket();
			case 2002: return new CitySwitchPacket();
			case 2018: return new OnlinePacket();
			case 2026: return new NationPacket();
			case 3005: return new MapTilePacket();
			case 3007: return new MapInfoPacket();
			case 4001: return new RankPacket();
			case 4006: return new ResourcePacket();
			case 6001: return new ArmyListPacket();
			case 8005: return new ItemListMessage();
			case 8016: return new CityListPacket();
			case 8020: return new ItemBagPacket();
			case 10006: return new ArmyTotalPacket();
			case 11001: return new OfficerRecords();
			case 11002: return new CityDetailRequest();
			case 11027: return new CityManager();
			case 11039: return new ReinforceQuery();
			case 11041: return new ApplyRequest();
			case 13001: return new NewsPacket();
			case 13002: return new NewsListPacket();
			case 17001: return new BuildingListPacket();
			case 17002: return new BuildingSlotPacket();
			case 17011: return new CityInfoPacket();
			default: return null;
		}
	}
}
