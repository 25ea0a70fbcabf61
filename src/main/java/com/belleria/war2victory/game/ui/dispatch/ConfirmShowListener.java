/*
 * Row click listener for the item list. It shows a confirm prompt that names the clicked item and,
 * on confirmation, passes control to ConfirmActionListener, which sends message 1016 with that
 * item's iconId.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.util.ActionSender;

/**
 * 显示确认框的监听器
 */
final class ConfirmShowListener implements View.OnClickListener {

    /**
     * 父
     */
    final ItemAdapter adapter;

    /**
     * 项
     */
    final com.belleria.war2victory.data.net.message.ItemData item;

    /**
     * 构造函数
     * @param myAdapter 适配器
     * @param myItem 被点击的项
     */
    ConfirmShowListener(ItemAdapter myAdapter, com.belleria.war2victory.data.net.message.ItemData myItem) {
        adapter = myAdapter;
        item = myItem;
    }

    @Override
    public void onClick(View v) {
        // The prompt string is resolved through the list panel's context, reached via the adapter.
        ActionSender.showConfirm(
                String.format(adapter.panel.getContext().getString(StringIds.confirm_select_item), item.name),
                new ConfirmActionListener(this));
    }

}
