/*
 * Row tap handler for the item list. It finds the tapped item in the 10001 data for the panel's
 * army type and records it as the panel's selectedItem. It then puts the item's id on the shared
 * 10002 packet, shows the loading indicator and requests 10002 with the panel as listener. It also
 * marks the item as in use and lowers the army's item count locally without waiting for the reply.
 */
package com.belleria.war2victory.game.ui.selection;

import android.view.View;
import android.widget.AdapterView;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.army.ArmyItem;
import com.belleria.war2victory.data.net.army.ArmyItemListData;
import com.belleria.war2victory.data.net.army.ArmyItemUseCallbackData;

import java.util.ArrayList;

final class ItemClickListener implements AdapterView.OnItemClickListener
{
    final ItemSelectDialog panel;

    ItemClickListener(ItemSelectDialog panel)
    {
        this.panel = panel;
    }

    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id)
    {
        // Uses the same type-minus-one index as ItemAdapter. Out-of-range taps and a null list are
        // ignored below.
        ArrayList<ArmyItem> items = (ArrayList<ArmyItem>) ((ArmyItemListData) DataCenter.getInstance().getData(10001)).itemLists.get(this.panel.armyData.type - 1);

        // 点击物品
        if (items != null && items.size() > position)
        {
            // 选择的物品
            this.panel.selectedItem = items.get(position);

            /* 使用物品 */
            ArmyItemUseCallbackData usingData = (ArmyItemUseCallbackData) DataCenter.getInstance().getPacket(10002);
            // Must be set before the request because the request sends from this shared packet
            // object.
            usingData.setItemId(this.panel.selectedItem.id); // 存储物品类型

            // 开始计时动画
            GameActivity.instance.showLoading();

            // 发送消息，触发请求
            DataCenter.getInstance().request(false, this.panel, new int[]{10002});

            /* 更新物品数量 */
            this.panel.selectedItem.inUse = 1; // 正在使用
            // Counted down at once. A later 10005 reply replaces armyData through refreshData.
            this.panel.armyData.itemCount--;
        }
    }
}
