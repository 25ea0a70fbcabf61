/*
 * First step of starting a task. The clicked task's id is saved as the panel's requestId, then the
 * shared 16008 packet is filled with that id and flag 0 and sent with the panel as listener.
 */
package com.belleria.war2victory.game.ui.timedtask;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.task.TaskActionMessage;
import com.belleria.war2victory.data.net.task.TaskItem;

/** 开始任务: 先问服务器 (16008, flag 0); 要确认时 TimedTaskPanel 以 requestId 再发 */
final class TaskStartClickListener implements View.OnClickListener {
    private final TaskListAdapter adapter;
    private final TaskItem item;

    TaskStartClickListener(TaskListAdapter adapter, TaskItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // requestId is stored before sending because the confirm step reads it back from the same
        // panel.
        adapter.panel.requestId = item.id;
        GameActivity.instance.showLoading();
        ((TaskActionMessage) DataCenter.getInstance().getPacket(16008)).setRequest(item.id, (byte) 0);
        DataCenter.getInstance().request(false, adapter.panel, new int[]{16008});
    }
}
