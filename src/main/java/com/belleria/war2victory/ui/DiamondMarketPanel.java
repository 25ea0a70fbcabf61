/*
 * Builds the diamond market from the item list packet that DataCenter holds under key 7. display
 * shows the packet's message when its status is not 1. Otherwise it lays out one row per entry (a
 * title and a buy button) followed by that entry's reward rows, wraps the list in a ScrollView and
 * opens the panel. A buy click hands the entry's id and amount to BillingManager and starts its
 * setup.
 */
package com.belleria.war2victory.ui;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belleria.billing.BillingManager;
import com.belleria.params.RequestParams;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.packet.ItemEntry;
import com.belleria.war2victory.packet.ItemListPacket;

/**
 * 钻石商城：列出商城道具（7）的名称、价格与奖励，购买时交给 BillingManager
 */
public final class DiamondMarketPanel extends BasePopup {
  final GameActivity activity;

  public DiamondMarketPanel(GameActivity activity) {
    super(activity, null);
    this.activity = activity;
    setTitleRes(StringIds.diamondMarket);
  }

  /**
   * Each call rebuilds the whole view from the packet, so a second call shows the packet's current
   * items.
   */
  public final void display() {
    ItemListPacket packet = (ItemListPacket) DataCenter.getInstance().getPacket(7);
    if (packet.status != 1) {
      // String.valueOf turns a null message into the text "null" instead of throwing.
      DialogHelper.show(new MessageDialog(this.activity, String.valueOf(packet.message)));
      return;
    }
    LinearLayout list = new LinearLayout(this.activity);
    list.setOrientation(LinearLayout.VERTICAL);
    for (ItemEntry entry : packet.items) {
      LinearLayout row = new LinearLayout(this.activity);
      row.setOrientation(LinearLayout.HORIZONTAL);
      row.setPadding(32, 16, 32, 16);
      TextView title = new TextView(this.activity);
      title.setText(entry.title);
      title.setTextColor(0xFFFFFFFF);
      // Width 0 with weight 1 lets the title take all the space the button leaves, which keeps the
      // buttons at the right edge.
      row.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
      Button buy = new Button(this.activity);
      // Every buy button gets the same id, so the id cannot tell rows apart. Each click handler
      // captures its own entry instead.
      buy.setId(ViewIds.market_buy);
      // An amountText of "0.99" gives a label such as "0.99 Buy", the form BillingTest expects.
      buy.setText(entry.amountText + " " + this.activity.getString(StringIds.market_buy));
      buy.setTextColor(0xFFFFFFFF);
      buy.setBackgroundResource(DrawableIds.button_bg);
      buy.setOnClickListener(view -> {
        // The product is set before setup starts, the same order BillingTest uses when it drives
        // BillingManager directly.
        RequestParams product = new RequestParams();
        product.setType(entry.id);
        product.setScale(entry.amount);
        BillingManager.getInstance().setProduct(product);
        BillingManager.getInstance().startSetup();
      });
      row.addView(buy);
      list.addView(row);
      // 奖励
      PurchaseItemAdapter rewards = new PurchaseItemAdapter(entry, this.activity);
      // The adapter serves only as a view factory. getView is called with no recycled view for
      // each reward, and the rows go straight into the list rather than into a ListView.
      for (int i = 0; i < rewards.getCount(); i++) {
        list.addView(rewards.getView(i, null, list));
      }
    }
    // The ScrollView takes the one child LinearLayout, so a long list of packs and rewards can
    // scroll.
    ScrollView scroll = new ScrollView(this.activity);
    scroll.addView(list);
    setPanelView(scroll);
    showPanel();
  }

  public final void onResume() {
  }

  public final void onPause() {
  }
}
