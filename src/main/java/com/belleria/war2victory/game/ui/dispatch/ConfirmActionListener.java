package com.belleria.war2victory.game.ui.dispatch;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;

/**
 * 确认动作
 */
final class ConfirmActionListener implements View.OnClickListener {

    /**
     * 父
     */
    final ConfirmShowListener parent;

    /**
     * 构造函数
     * @param myParent 显示确认框的监听器
     */
    ConfirmActionListener(ConfirmShowListener myParent) {
        parent = myParent;
    }

    @Override
    public void onClick(View v) {
        // Loading is shown first. Message 1016 is then filled with the item's iconId and sent,
        // with the panel passed as the receiver of the reply.
        GameActivity.instance.showLoading();
        ((com.belleria.war2victory.data.net.message.SelectItemMessage)
                DataCenter.getInstance().getMessage(1016)).setItemId(parent.item.iconId);
        DataCenter.getInstance().send(false, parent.adapter.panel, new int[]{1016});
    }

}
