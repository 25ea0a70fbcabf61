/*
 * Click handler on a task row. It shows loading, writes the row's task id into the shared 16002
 * packet and sends 16002 with the adapter's panel as the reply listener.
 */
package com.belleria.war2victory.game.ui.timedtask;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.task.TaskCancelMessage;
import com.belleria.war2victory.data.net.task.TaskItem;

/** 取消任务 (16002) */
final class TaskCancelClickListener implements View.OnClickListener {
    private final TaskListAdapter adapter;
    private final TaskItem item;

    TaskCancelClickListener(TaskListAdapter adapter, TaskItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        GameActivity.instance.showLoading();
        ((TaskCancelMessage) DataCenter.getInstance().getPacket(16002)).setTask(item.id);
        // The packet is filled just before the request, so the id sent is this row's.
        DataCenter.getInstance().request(false, adapter.panel, new int[]{16002});
    }
}
