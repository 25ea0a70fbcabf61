/*
 * List adapter that shows each reward of one ItemEntry as a disabled row with a name, an "x" count
 * and an icon. Row views are recycled through PurchaseItemHolder.
 */
package com.belleria.war2victory.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.nen.R;
import com.belleria.war2victory.packet.ItemEntry;
import com.belleria.war2victory.packet.RewardEntry;

public final class PurchaseItemAdapter extends BaseAdapter {
  private ItemEntry catalog;
  private Context context;

  public PurchaseItemAdapter(ItemEntry catalog, Context context) {
    this.catalog = catalog;
    this.context = context;
  }

  public final int getCount() {
    // The row count comes from rewardCount, not the list size. getView indexes rewards by
    // position, so rewardCount must not exceed rewards.size().
    return this.catalog.rewardCount;
  }

  public final Object getItem(int position) {
    // The item is just the boxed position, not the RewardEntry.
    return Integer.valueOf(position);
  }

  public final long getItemId(int id) {
    return id;
  }

  public final View getView(int index, View view, ViewGroup parent) {
    PurchaseItemHolder holder;
    // A new row is inflated and its child views are cached in a tag holder. A recycled row reuses
    // that holder and skips findViewById.
    if (view == null) {
      holder = new PurchaseItemHolder(this);
      view = View.inflate(this.context, R.layout.app_purchase_item, null);
      holder.name = ((TextView) view.findViewById(R.id.name));
      holder.count = ((TextView) view.findViewById(R.id.count));
      holder.icon = ((ImageView) view.findViewById(R.id.icon));
      view.setTag(holder);
    } else {
      holder = (PurchaseItemHolder) view.getTag();
    }

    RewardEntry reward = this.catalog.rewards.get(index);
    holder.name.setText(reward.name);
    holder.count.setText("x" + reward.count);
    ImageLoader.load(reward.extra, GameConfig.cimelia, holder.icon);
    view.setEnabled(false);
    return view;
  }
}
