// Stand-in for the game server's settings requests (see World): the gifts on offer (9006), the chat
// (6002), which keeps each line sent on its channel, and the reward claim (5043), which gives the
// amount in gold once a player and then answers that it was claimed.
package com.belleria.stub.server;

import com.b.b.buffer.DynamicBuffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 设置界面的请求: 礼包, 聊天, 领奖 */
final class SettingsDesk implements World.Desk {
	/** 礼包 */
	static final String[] GIFTS = {"Newcomer's gift: 3 speed-up scrolls", "Daily gift: 100 gold"};
	/** 聊天记录, 按频道 */
	final Map<Integer, List<String>> chat = new HashMap<Integer, List<String>>();
	/** 领过奖的玩家 */
	private final Set<World.Player> claimed = new HashSet<World.Player>();

	@Override
	public DynamicBuffer answer(final World.Player player, final int type, final DynamicBuffer in) {
		switch (type) {
			case 9006: {
				final DynamicBuffer out = World.reply(type, 1);
				out.writeInt(GIFTS.length);
				for (final String gift : GIFTS) out.writeString(gift);
				return out;
			}
			case 6002: {
				final int channel = in.readInt();
				final String text = in.readString("UTF-8");
				if (text.isEmpty()) return World.reply(type, -1);
				final String line = player.nickName + ": " + text;
				this.chat.computeIfAbsent(channel, c -> new ArrayList<String>()).add(line);
				final DynamicBuffer out = World.reply(type, 1);
				out.writeString(line);
				return out;
			}
			case 5043: {
				final int amount = in.readInt();
				if (amount <= 0) {
					final DynamicBuffer out = World.reply(type, -1);
					out.writeString("There is no reward of " + amount + " gold.");
					return out;
				}
				if (!this.claimed.add(player)) return World.reply(type, 2);
				player.gold += amount;
				return World.reply(type, 1);
			}
			default: return null;
		}
	}
}
