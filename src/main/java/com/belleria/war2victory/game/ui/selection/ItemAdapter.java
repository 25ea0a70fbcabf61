/*
 * Adapter for one army category's item list, taken from the itemLists in DataCenter data 10001.
 * Each row shows an in-use status icon, a use button when the item is usable, and the item
 * description. The use button gets a UseClickListener bound to the row's item.
 * notifyDataSetChanged re-reads the list before redrawing, so callers only need to call it after
 * new 10001 data arrives.
 */
package com.belleria.war2victory.game.ui.selection;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.army.ArmyItem;
import com.belleria.war2victory.data.net.army.ArmyItemListData;

import java.util.ArrayList;

final class ItemAdapter extends BaseAdapter
{
    final ItemSelectDialog dialog;
    /**
     * Can be null. getCount then reports no rows.
     */
    private ArrayList<ArmyItem> items;
    private byte category;

    public ItemAdapter(ItemSelectDialog dialog, byte category)
    {
        super();

        this.dialog = dialog;
        // itemLists is indexed by category minus one, so category 1 reads index 0. The category
        // must be at least 1.
        this.items = (ArrayList<ArmyItem>) ((ArmyItemListData) DataCenter.getInstance().getData(10001)).itemLists.get(category - 1);

        this.category = category;
    }

    public int getCount()
    {
        // A null list counts as zero rows, so getView is never asked for a row.
        return this.items == null ? 0 : this.items.size();
    }

    public Object getItem(int position)
    {
        return position;
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ItemViewHolder holder;
        // The item is read first, and every view field below is reset from it whether the row is
        // new or recycled.
        ArmyItem item = this.items.get(position);

        if (convertView == null)
        {
            holder = new ItemViewHolder(this);
            convertView = View.inflate(this.dialog.context, LayoutIds.army_item_row, null);
            holder.statusIcon = (ImageView) convertView.findViewById(ViewIds.item_status_icon);
            holder.useButton = (ImageView) convertView.findViewById(ViewIds.item_use_button);
            holder.descText = (TextView) convertView.findViewById(ViewIds.item_desc);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ItemViewHolder) convertView.getTag();
        }

        // The icon is visible when inUse is 0 and hidden for any other value. INVISIBLE keeps its
        // space so rows stay aligned.
        holder.statusIcon.setVisibility(item.inUse == 0 ? View.VISIBLE : View.INVISIBLE); // 是否使用中
        // The use button is shown only when usable is exactly 1.
        holder.useButton.setVisibility(item.usable == 1 ? View.VISIBLE : View.INVISIBLE);

        holder.descText.setText(item.description);// 显示描述
        // Every row gets the same background, with no alternation.
        convertView.setBackgroundResource(DrawableIds.item_row_bg);

        // 使用按钮
        holder.useButton.setOnClickListener(new UseClickListener(this, item));

        return convertView;
    }

    /**
     * 刷新数据
     */
    @Override
    public void notifyDataSetChanged()
    {
        // Re-reads the list for the same category so an item list replaced in DataCenter shows up
        // after the next notify.
        items = (ArrayList<ArmyItem>) ((ArmyItemListData) DataCenter.getInstance().getData(10001)).itemLists.get(category - 1);
        super.notifyDataSetChanged();
    }
}
