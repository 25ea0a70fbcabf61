/*
 * Second step of starting a task, using the panel's requestId that TaskStartClickListener set on
 * the first click. Loading is shown before the shared 16008 packet is refilled and sent.
 */
package com.belleria.war2victory.game.ui.timedtask;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.task.TaskActionMessage;

/**
 * Confirm handler for a 16008 prompt. It resends 16008 with the panel's requestId and flag 1, and
 * TimedTaskPanel.onMessage handles the reply.
 */
final class TaskStartConfirmListener implements View.OnClickListener {
    final TimedTaskPanel panel;

    TaskStartConfirmListener(TimedTaskPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        GameActivity.instance.showLoading();
        TaskActionMessage msg = (TaskActionMessage) DataCenter.getInstance().getPacket(16008);
        // Flag 1 here, against 0 in the first send, is the only difference between the two 16008
        // requests.
        msg.setRequest(panel.requestId, (byte) 1);
        DataCenter.getInstance().request(false, panel, new int[]{16008});
    }
};
