package com.belleria.war2victory.ui;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.packet.ItemEntry;
import com.belleria.war2victory.packet.ItemListPacket;

/**
 * 钻石商城：列出商城道具（7）的名称
 */
public final class DiamondMarketFragment extends BasePopup {
  final GameActivity activity;

  public DiamondMarketFragment(GameActivity activity) {
    super(activity, null);
    this.activity = activity;
    setTitleRes(StringIds.diamondMarket);
  }

  public final void display() {
    ItemListPacket packet = (ItemListPacket) DataCenter.getInstance().getPacket(7);
    LinearLayout list = new LinearLayout(this.activity);
    list.setOrientation(LinearLayout.VERTICAL);
    for (Object item : packet.items) {
      TextView title = new TextView(this.activity);
      title.setText(((ItemEntry) item).title);
      title.setTextColor(0xFFFFFFFF);
      title.setPadding(32, 16, 32, 16);
      list.addView(title);
    }
    ScrollView scroll = new ScrollView(this.activity);
    scroll.addView(list);
    setPanelView(scroll);
    dismissPanel();
  }

  public final void onResume() {
  }

  public final void onPause() {
  }
}
