/*
 * List adapter that draws one row per entry of panel.listData, showing each item's title and head
 * icon. The row whose iconId equals the profile's headId is highlighted. Rows are reused through
 * an ItemHolder stored in the view tag. Each bind attaches a fresh click listener that asks for
 * confirmation before message 1016 is sent. References to messages 1005 and 1017 are taken once,
 * in the constructor.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.GameListAdapter;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.layout.view.ClickListenerWrapper;

/**
 * 列表项的适配器
 */
public final class ItemAdapter implements GameListAdapter {

    /**
     * 父
     */
    final ItemListPanel panel;

    /**
     * 我的
     */
    com.belleria.war2victory.data.net.message.PlayerInfoMessage player;

    /**
     * 角色数据
     */
    com.belleria.war2victory.data.net.message.ProfileMessage profile;

    //Context
    private final Context context;

    /**
     * 构造函数
     * @param panel 父面板
     * @param myContext 上下文
     */
    public ItemAdapter(ItemListPanel panel, Context myContext) {
        this.panel = panel;
        player = (com.belleria.war2victory.data.net.message.PlayerInfoMessage)
                DataCenter.getInstance().getMessage(1005);
        profile = (com.belleria.war2victory.data.net.message.ProfileMessage)
                DataCenter.getInstance().getMessage(1017);
        context = myContext;
    }

    @Override
    public int getCount() {
        // The count comes from listData.count, not from the size of items. getView indexes items
        // by position, so count must not exceed that list's size.
        return panel.listData.count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each element of items is cast to ItemData, so the list must hold only that type.
        com.belleria.war2victory.data.net.message.ItemData myItem =
                (com.belleria.war2victory.data.net.message.ItemData) panel.listData.items.get(position);
        ItemHolder holder = null;
        
        // A row is inflated only when none is offered for reuse. The holder caches its three child
        // views so that later binds skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.item_list_row, null);
            holder = new ItemHolder(this);
            holder.title = (TextView) convertView.findViewById(ViewIds.item_title);
            holder.icon = (ImageView) convertView.findViewById(ViewIds.item_icon);
            holder.row = convertView.findViewById(ViewIds.item_row);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        //当前使用的项高亮显示
        if (profile.headId == myItem.iconId) {
            // The highlight compares the profile's cached headId with this item's iconId.
            holder.row.setBackgroundResource(DrawableIds.item_selected_bg);
        } else {
            // A recycled row that was highlighted loses its background.
            holder.row.setBackgroundResource(0);
        }
        
        holder.title.setText(myItem.title);
        ImageLoader.load(
                myItem.iconId,
                GameConfig.head,
                holder.icon);
        
        // The listener is replaced on every bind, so a reused row always confirms for the item it
        // now shows.
        convertView.setOnClickListener(new ClickListenerWrapper(
                new ConfirmShowListener(this, myItem)));
        return convertView;
    }

}
