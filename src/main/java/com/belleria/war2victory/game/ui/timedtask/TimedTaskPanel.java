/*
 * Dialog that lists timed tasks and reacts to server replies. A 16001 reply refreshes the list; a
 * 16008 reply shows a confirmation prompt when its result is 2 and otherwise requests 16001 again;
 * a 16002 reply requests 2026 and 16001. refresh registers the panel for timer ticks, and update
 * counts running tasks down.
 */
package com.belleria.war2victory.game.ui.timedtask;

import android.content.Context;
import android.view.View;

import com.belleria.framework.view.DialogPosition;
import com.belleria.framework.view.PopupDialog;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.task.TaskActionMessage;
import com.belleria.war2victory.data.net.task.TaskData;
import com.belleria.war2victory.data.net.task.TaskItem;
import com.belleria.war2victory.game.event.GameEventBus;
import com.belleria.war2victory.game.event.GameEventType;
import com.belleria.war2victory.game.ui.popup.BaseDialog;
import com.belleria.war2victory.util.ActionSender;

import java.util.Observable;
import java.util.Observer;

/**
 * Shows the timed task list and counts running tasks down once per TIMER_TICK event while any
 * tasks remain and the window is open.
 */
public final class TimedTaskPanel extends BaseDialog implements MessageListener, Observer {

    final Context context;
    private PopupDialog window;
    long requestId = 0;
    /**
     * Shared with TaskListAdapter, which reloads it from DataCenter and draws from a copy of its
     * task list.
     */
    TaskData taskData;

    public TimedTaskPanel(Context context) {
        super(context, StringIds.timed_task_title);
        this.context = context;
        taskData = (TaskData) DataCenter.getInstance().getPacket(16001);
    }

    @Override
    public final View createHeader() {
        return null;
    }

    @Override
    public final void onMessage(final NetMessage message) {
        switch (message.type) {
            case 16001: {
                GameActivity.instance.hideLoading();
                //数据返回，刷新
                refresh();
                break;
            }
            case 16008: {
                // Only result 2 stops the reload: the reply's prompt is shown with a confirm
                // listener on this panel instead of requesting 16001.
                if (message.result == 2) {
                    GameActivity.instance.hideLoading();
                    ActionSender.show(((TaskActionMessage) message).prompt, new TaskStartConfirmListener(this));
                } else {
                    DataCenter.getInstance().request(false, this, new int[]{16001});
                }
                break;
            }
            case 16002: {
                DataCenter.getInstance().request(false, this, new int[]{2026, 16001});
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final View createView() {
        // The adapter is built first, and its constructor reloads taskData, so the list starts
        // from the latest packet.
        TaskListAdapter adapter = new TaskListAdapter(this);
        window = PopupDialog.create(DialogPosition.MIDDLE);
        window.setHeader(StringIds.timed_task_header);
        window.setAdapter(adapter);

        return window.getView();
    }

    @Override
    public final void refresh() {
        if (window != null) {
            window.notifyDataChanged();
            // The tick is registered only once window is assigned, so update never sees a null
            // window. A second register of this panel adds no second tick.
            if (taskData.timedCount > 0) {
                GameEventBus.getInstance().register(GameEventType.TIMER_TICK, this);
            }
        }
    }

    /** The window closing hides this page, which stops its tick. */
    @Override
    public final void onHide() {
        GameEventBus.getInstance().deleteObserver(this);
    }

    @Override
    public final void update(Observable o, Object arg) {
        boolean isChanged = false;
        // Each tick takes 1000 from every task whose state is not 0; state-0 tasks never count
        // down. A task at zero or below is removed and timedCount drops by one, and i-- revisits
        // the index because the next task has shifted into it. Example: 1500 becomes 500 on one
        // tick and -500 on the next, and then the task is removed.
        for (int i = 0; i < taskData.tasks.size(); i++) {
            TaskItem item = (TaskItem) taskData.tasks.get(i);
            if (item.state != 0) {
                item.remainingTime -= 1000;
                isChanged = true;
                if (item.remainingTime <= 0) {
                    taskData.tasks.remove(i);
                    taskData.timedCount--;
                    i--;

                    isChanged = true;
                }
            }
        }
        if (isChanged) {
            // isChanged is true whenever any task is not in state 0, even if none was removed.
            window.notifyDataChanged();
        }

        // Ticks stop only when the list is empty; tasks left in state 0 keep the panel registered
        // though nothing changes.
        if (taskData.tasks.size() <= 0) {
            GameEventBus.getInstance().deleteObserver(this);
        }
    }
}
