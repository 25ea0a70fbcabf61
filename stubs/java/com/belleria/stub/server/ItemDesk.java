// Stand-in for the game server's item requests (see World): the player's items, by the catalogue kept here.
package com.belleria.stub.server;

import com.b.b.buffer.DynamicBuffer;

import java.util.HashMap;
import java.util.Map;

/** 道具: 8005 玩家持有的道具 */
final class ItemDesk implements World.Desk {
	/** 道具目录: id → 名字, 类别, 卡片id */
	static final Map<Integer, Object[]> CATALOGUE = new HashMap<Integer, Object[]>();
	/** 改名卷轴 */
	static final int RENAME_SCROLL = 70;

	static {
		CATALOGUE.put(1, new Object[] {"Speed-up scroll", 3, 0L});
		CATALOGUE.put(55, new Object[] {"Master builder's seal", 4, 0L});
		CATALOGUE.put(104, new Object[] {"Transfer order", 6, 0L});
		CATALOGUE.put(60, new Object[] {"Supply banner", 6, 1L});
		CATALOGUE.put(RENAME_SCROLL, new Object[] {"Name scroll", 6, 0L});
		CATALOGUE.put(80, new Object[] {"Marching orders", 7, 0L});
	}

	@Override
	public DynamicBuffer answer(final World.Player player, final int type, final DynamicBuffer in) {
		if (type != 8005) {
			return null;
		}
		final DynamicBuffer out = World.reply(type, 1);
		out.writeInt(player.items.size());
		for (final Map.Entry<Integer, Integer> e : player.items.entrySet()) {
			final Object[] item = CATALOGUE.get(e.getKey());
			out.writeLong(e.getKey());
			out.writeString((String) item[0]);
			out.writeInt(e.getValue());
			out.writeInt((Integer) item[1]);
			out.writeLong((Long) item[2]);
		}
		return out;
	}
}
