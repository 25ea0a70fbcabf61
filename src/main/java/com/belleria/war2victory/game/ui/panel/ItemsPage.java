/*
 * Lists the player's held items with their counts from the cached 8005 data, limited to one
 * category, or all of them when category is 0. On showing, it draws whatever is cached, then
 * requests 8005 again and redraws when the reply reaches onMessage.
 */
package com.belleria.war2victory.game.ui.panel;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.item.Item;
import com.belleria.war2victory.data.net.item.ItemListMessage;
import com.belleria.war2victory.game.ui.popup.BaseDialog;

/**
 * 玩家的道具（8005）的一页：一种类别，0 为全部；显示时重新请求
 */
public final class ItemsPage extends BaseDialog implements MessageListener {
	private final int category;
	private LinearLayout list;

	public ItemsPage(Context context, String title, int category) {
		super(context, 0, title, true);
		this.category = category;
	}

	@Override
	public View createBody() {
		this.list = new LinearLayout(this.context);
		this.list.setOrientation(LinearLayout.VERTICAL);
		final ScrollView scroll = new ScrollView(this.context);
		scroll.addView(this.list);
		return scroll;
	}

	@Override
	public void onShow() {
		// Drawn before the request so cached items appear at once instead of an empty list while
		// the reply is awaited.
		refresh();
		DataCenter.getInstance().request(false, this, new int[] { 8005 });
	}

	@Override
	public void onMessage(NetMessage message) {
		refresh();
	}

	@Override
	public void refresh() {
		this.list.removeAllViews();
		final ItemListMessage items = (ItemListMessage) DataCenter.getInstance().getData(8005);
		if (items == null) {
			return;
		}
		for (final Item item : items.allItems) {
			// Example: with category 3, only items whose category is 3 get a row; with 0, every
			// item does.
			if (this.category == 0 || item.category == this.category) {
				GoodsPage.addRow(this.list, this.context.getString(StringIds.shop_held, item.name, item.count));
			}
		}
	}
}
