/*
 * Turns DispatchPanel's troopData items into list rows. Each row shows name, coordinates and
 * level, a state text, and a remaining time: the item's remainingMillis minus the panel's static
 * elapsedMillis. A state 1 row gets a detail button, a state 2 row gets a withdraw button, and any
 * other state gets no button. The checkbox is set from the panel's selected list.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.dispatch.DispatchItem;
import com.belleria.war2victory.util.BitmapRecycler;

final class DispatchListAdapter extends BaseAdapter {
    
    final DispatchPanel panel;
    
    DispatchListAdapter(DispatchPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final int getCount() {
        // Count and items follow whatever troopData the panel currently holds; the panel swaps
        // that reference on reload and then calls notifyDataSetChanged.
        return this.panel.troopData.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.panel.troopData.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        View current;
        ItemViewHolder holder;

        // Recycled rows keep their ItemViewHolder in the view tag, so findViewById runs only once
        // per inflated row.
        if (view == null) {
            holder = new ItemViewHolder(this);
            current = View.inflate(this.panel.context, LayoutIds.dispatchListItem, null);
            holder.checkBox = (CheckBox) current.findViewById(ViewIds.dispatchItemCheck);
            holder.icon = (ImageView) current.findViewById(ViewIds.dispatchItemIcon);
            holder.nameText = (TextView) current.findViewById(ViewIds.dispatchItemName);
            holder.stateText = (TextView) current.findViewById(ViewIds.dispatchItemState);
            holder.timeText = (TextView) current.findViewById(ViewIds.dispatchItemTime);
            holder.actionButton = (ImageButton) current.findViewById(ViewIds.dispatchItemAction);
            current.setTag(holder);
        } else {
            current = view;
            holder = (ItemViewHolder) current.getTag();
        }

        DispatchItem item = (DispatchItem) this.panel.troopData.items.get(position);
        ImageLoader.load(item.iconId, GameConfig.nuclear, holder.icon);
        String name = item.name;
        int x = item.x;
        int y = item.y;
        byte level = item.level;
        // For example, "Camp", 5, 7 and level 2 give "Camp[5,7](2)"; a null name prints as "null"
        // through String.valueOf.
        holder.nameText.setText((new StringBuilder(String.valueOf(name))).append("[").append(x).append(",").append(y)
                                .append("](").append((int) level).append(")").toString());
        // A recycled row may still carry the previous row's visible button, so it is hidden first
        // and shown again only for states 1 and 2.
        holder.actionButton.setVisibility(View.INVISIBLE);

        if (item.state == 1) {
            holder.stateText.setText(StringIds.dispatchStateMarching);
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setBackgroundResource(DrawableIds.detailButton);
            // A new listener is set on every bind, replacing the one left by the row's previous
            // item.
            holder.actionButton.setOnClickListener(new OpenDetailClickListener(this, item));
        } else if (item.state == 2) {
            holder.stateText.setText(StringIds.dispatchStateArrived);
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setBackgroundResource(DrawableIds.withdrawButton);
            holder.actionButton.setOnClickListener(new WithdrawClickListener(this, item));
        }

        // For example, 90000 ms remaining after 30 ticks (30000 ms elapsed) shows
        // formatTime(60000); at zero or below, the fixed "00:00:00" is shown.
        int remainingMillis = (int) (item.remainingMillis - DispatchPanel.elapsedMillis);

        if (remainingMillis > 0) {
            holder.timeText.setText(BitmapRecycler.formatTime(remainingMillis));
        } else {
            holder.timeText.setText("00:00:00");
        }

        // The checked state comes from the selection, not the recycled checkbox, which may still
        // show another item's state.
        boolean checked = this.panel.selected.contains(item);
        holder.checkBox.setChecked(checked);
        holder.checkBox.setOnClickListener(new CheckChangeListener(this, holder, item));
        return current;
    }
}
