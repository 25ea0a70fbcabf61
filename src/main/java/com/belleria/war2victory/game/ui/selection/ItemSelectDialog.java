package com.belleria.war2victory.game.ui.selection;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.belleria.framework.view.DialogPosition;
import com.belleria.framework.view.PopupDialog;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.army.AccelerateMission;
import com.belleria.war2victory.data.net.army.ArmyData;
import com.belleria.war2victory.data.net.army.ArmyInfoData;
import com.belleria.war2victory.data.net.army.ArmyItem;
import com.belleria.war2victory.data.net.army.ArmyItemListData;
import com.belleria.war2victory.data.net.army.ArmyItemUseData;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.LoadingPanel;
import com.belleria.war2victory.game.ui.timebar.SelectableItem;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.layout.view.ItemListView;

import java.util.ArrayList;

/**
 * Panel listing the items of one army. onMessage handles message 10001 (item list), 10002 (use
 * callback), 10003 (use result) and 10005 (army info).
 */
public final class ItemSelectDialog extends LoadingPanel implements MessageListener
{
    /**
     * Set to 1 only by a successful 10003. It is read and reset to 0 at the end of the next 10001
     * response.
     */
    private int actionType = 0; // 0 - 无操作，1 - 物品使用成功，等待列表刷新
    ArmyItem selectedItem; // 记录选取的物品
    ArmyData armyData; // 军队数据
    public static int defaultWidth = 180;

    private ItemAdapter adapter;
    private ListView listView;

    /**
     * 构造函数.
     *
     * @param context 上下文
     * @param data    军队数据
     */
    public ItemSelectDialog(Context context, ArmyData data)
    {
        // The panel title is the army's name.
        super(context, StringIds.item_list_title, data.name);

        this.armyData = data;
        // May replace armyData with the live record from the 10005 data.
        this.refreshData();
    }

    /**
     * 刷新军队数据：军队存在时更新军队数据并设置按钮图标，军队已经解散时清空物品数量
     */
    private void refreshData()
    {
        // 军队数据
        ArmyData data = ((ArmyInfoData) DataCenter.getInstance().getData(10005)).findArmy(this.armyData.type);

        // The army type is not in the 10005 data. Keep the old record with both counts zeroed so
        // later reads see no items.
        if (data == null) // 军队已经解散
        {
            data = this.armyData;
            data.usingCount = 0;
            data.itemCount = 0;

            // 按钮显示
            this.showButton(false);
        }
        else
        {
            // Icon priority: an item in use wins over available items. With neither, the button is
            // hidden.
            if (data.usingCount > 0) // 选中的物品
            {
                this.setButtonIcon(DrawableIds.btn_item_selected);
            }
            else if (data.itemCount > 0) // 有物品
            {
                this.setButtonIcon(DrawableIds.btn_item_available);
            }
            else
            // 没有物品
            {
                this.showButton(false);
            }
        }

        // Keep the record found above so later reads of armyData see current counts.
        this.armyData = data;
    }

    /**
     * 刷新数据
     */
    private void refreshAndReset()
    {
        refreshData();

        // The adapter re-reads its list from the data center before redrawing.
        this.adapter.notifyDataSetChanged();

        // 滚动到初始位置
        this.listView.setSelection(0);
        this.listView.invalidate();
    }

    /**
     * @return 无按钮栏
     */
    @Override
    public View createButtonBar()
    {
        return null;
    }

    /**
     * 回馈函数
     */
    @Override
    public void onMessage(NetMessage msg)
    {
        switch (msg.type)
        {
            case 10001:
                // The first 10001 builds the list dialog; later ones only refresh it. adapter and
                // listView stay null until then, and refreshAndReset dereferences both.
                if (this.adapter == null) // 新建对话框
                {
                    PopupDialog dialog = PopupDialog.create(DialogPosition.SMALL);
                    // The adapter reads itemLists at type - 1, so army type 1 maps to index 0.
                    this.adapter = new ItemAdapter(this, (byte) armyData.type);
                    dialog.setTitle(StringIds.item_list_title);
                    dialog.setAdapter(this.adapter);
                    this.listView = dialog.getListView();
                    this.listView.setOnItemClickListener(new ItemClickListener(this));
                    this.setContent(dialog.getView());
                }
                else
                // 从数据中心接收数据更新adapter
                {
                    this.refreshAndReset(); // 刷新数据
                }

                // Clears both the panel's loading view and the global progress shown by the click
                // listeners.
                this.hideLoading();
                GameActivity.instance.hideLoading();

                // 处理物品使用成功之后的操作
                if (this.actionType == 1)
                {
                    // The 10003 data still holds the use result. It is read here, after the list
                    // has been refreshed.
                    ArmyItemUseData useData = (ArmyItemUseData) DataCenter.getInstance().getData(10003);

                    if (useData.result == 1) // 成功
                    {
                        ArrayList<SelectableItem> dataList = new ArrayList<SelectableItem>();
                        boolean hasAccMission = false;

                        // 遍历各加速项
                        AccelerateMission mission;
                        SelectableItem item = null;
                        // Each mission becomes one row of the result dialog. stopped == 1 means
                        // stopped.
                        for (int i = 0; i < useData.missions.size(); i++)
                        {
                            mission = (AccelerateMission) useData.missions.get(i);
                            item = new SelectableItem();

                            item.id = mission.id;
                            item.name = mission.name;
                            item.leftTime = mission.leftTime;
                            item.totalTime = mission.totalTime;
                            item.stopped = mission.stopped == 1;

                            dataList.add(item);

                            // If any mission is stopped, the "with missions" tip is chosen.
                            if (item.stopped)
                            {
                                hasAccMission = true;
                            }
                        }

                        // 显示框信息
                        String tips;

                        if (hasAccMission)
                        {
                            tips = this.context.getString(StringIds.item_used_with_missions);
                        }
                        else
                        {
                            tips = this.context.getString(StringIds.item_used_no_missions);
                        }

                        ItemListView contentView = new ItemListView(this.context, dataList, tips);

                        // 显示结果
                        DialogHelper.show(contentView);
                    }
                }

                // Reset after handling, so a later 10001 does not show the result dialog a second
                // time. The 10003 handler has already synced, so nothing is requested again here.
                this.actionType = 0;
                break;

            // selectedItem was set by ItemClickListener before it sent 10002; its description is
            // shown in the animation.
            case 10002: // 军队物品使用回馈
                GameActivity.instance.hideLoading();

                // 动画
                ItemUseAnimation.running = false;
                (new ItemUseAnimation(this.context, this.getPanel(), this.selectedItem.description)).play();

                break;

            // Only result 1 starts the sync. The 10001 in this batch arrives with actionType 1 and
            // opens the result dialog.
            case 10003: // 使用军队物品事件
                if (((ArmyItemUseData) msg).result == 1)
                {
                    this.actionType = 1; // 使用物品

                    // 发送消息，板块同步
                    DataCenter.getInstance().request(false, this, new int[]{2026});
                    ((ArmyItemListData) DataCenter.getInstance().getPacket(10001)).armyType = ((ArmyItemPanel) this.getPanel()).getArmyType();
                    DataCenter.getInstance().request(false, this, new int[]{10005, 1005, 10001});
                }

                break;

            // Updates counts and the button icon only; the list itself is not redrawn.
            case 10005: // 军队信息更新
                this.refreshData();
                break;
        }
    }

    /**
     * 刷新方法
     */
    @Override
    public void refresh()
    {
        // First call: show the loading view and request 10001. canShow is cleared so this branch
        // runs once.
        if (this.canShow && !this.showing) // panel从未显示
        {
            this.showLoading();
            this.canShow = false; // 不允许显示Dialog
            this.onLoadComplete();
        }
        else if (!this.showing) // 更新数据
        {
            this.refreshAndReset();
        }
    }

    /**
     * 取得军队类型.
     */
    public byte getArmyType()
    {
        // Narrowed to byte, so a type above 127 wraps: 200 becomes -56.
        return (byte) this.armyData.type;
    }

    /**
     * The response arrives in onMessage as 10001.
     */
    @Override
    public void onLoadComplete()
    {
        ((ArmyItemListData) DataCenter.getInstance().getPacket(10001)).armyType = this.getArmyType(); // 传递参数

        DataCenter.getInstance().request(false, this, new int[]{10001});
    }
}
