/*
 * createBody builds the scrolling vertical list once. refresh empties it and adds one name and
 * price row per goods entry from the cached shop packet of the given type. addRow is static and
 * shared with ItemsPage.
 */
package com.belleria.war2victory.game.ui.panel;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.shop.ShopListPacket;
import com.belleria.war2victory.game.ui.popup.BaseDialog;

/**
 * 商店的一页：货物与金币价格（打开商店前收到的 14014 或 5032）
 */
public final class GoodsPage extends BaseDialog {
	/**
	 * Selects which cached ShopListPacket to read: 14014 or 5032, as ShopPanel passes it.
	 */
	private final int type;
	private LinearLayout list;

	public GoodsPage(Context context, int type) {
		super(context, StringIds.shop_goods);
		this.type = type;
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
	public void refresh() {
		// Cleared first so repeated refreshes never duplicate rows; if no packet is cached, the
		// page stays empty.
		this.list.removeAllViews();
		final ShopListPacket shop = (ShopListPacket) DataCenter.getInstance().getData(this.type);
		if (shop == null) {
			return;
		}
		for (final ShopListPacket.Goods goods : shop.goods) {
			addRow(this.list, this.context.getString(StringIds.shop_price, goods.name, goods.price));
		}
	}

	static void addRow(LinearLayout list, String text) {
		final TextView row = new TextView(list.getContext());
		row.setText(text);
		row.setTextColor(0xFFFFFFFF);
		row.setPadding(32, 12, 32, 12);
		list.addView(row);
	}
}
