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

/**
 * Rows for one army type's items from the 10001 data. The list object is looked up again on every
 * notifyDataSetChanged.
 */
final class ItemAdapter extends BaseAdapter
{
    final ItemSelectDialog dialog;
    private ArrayList<ArmyItem> items;
    private byte category;

    public ItemAdapter(ItemSelectDialog dialog, byte category)
    {
        super();

        this.dialog = dialog;
        // Category 1 reads index 0.
        this.items = (ArrayList<ArmyItem>) ((ArmyItemListData) DataCenter.getInstance().getData(10001)).itemLists.get(category - 1);

        this.category = category;
    }

    public int getCount()
    {
        // A null list shows zero rows.
        return this.items == null ? 0 : this.items.size();
    }

    public Object getItem(int arg0)
    {
        // Returns the position, not the ArmyItem.
        return arg0;
    }

    public long getItemId(int arg0)
    {
        return arg0;
    }

    public View getView(int arg0, View arg1, ViewGroup arg2)
    {
        ItemViewHolder viewholder;
        ArmyItem data = this.items.get(arg0);

        if (arg1 == null)
        {
            viewholder = new ItemViewHolder(this);
            arg1 = View.inflate(this.dialog.context, LayoutIds.army_item_row, null);
            viewholder.statusIcon = (ImageView) arg1.findViewById(ViewIds.item_status_icon);
            viewholder.useButton = (ImageView) arg1.findViewById(ViewIds.item_use_button);
            viewholder.descText = (TextView) arg1.findViewById(ViewIds.item_desc);

            arg1.setTag(viewholder);
        }
        else
        {
            viewholder = (ItemViewHolder) arg1.getTag();
        }

        // Status icon is visible only when inUse == 0. INVISIBLE keeps its space, so rows stay
        // aligned.
        viewholder.statusIcon.setVisibility(data.inUse == 0 ? View.VISIBLE : View.INVISIBLE); // 是否使用中
        // The use button shows only when usable == 1.
        viewholder.useButton.setVisibility(data.usable == 1 ? View.VISIBLE : View.INVISIBLE);

        viewholder.descText.setText(data.description);// 显示描述
        arg1.setBackgroundResource(DrawableIds.item_row_bg);

        // 使用按钮
        viewholder.useButton.setOnClickListener(new UseClickListener(this, data));

        return arg1;
    }

    /**
     * 刷新数据
     */
    @Override
    public void notifyDataSetChanged()
    {
        // Fetch the current list before super so the redraw uses it.
        items = (ArrayList<ArmyItem>) ((ArmyItemListData) DataCenter.getInstance().getData(10001)).itemLists.get(category - 1);
        super.notifyDataSetChanged();
    }
}
