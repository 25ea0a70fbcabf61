/*
 * List adapter that draws the timed tasks of a TimedTaskPanel. It holds a shallow copy of the
 * panel's task list, taken in the constructor and again on each notifyDataSetChanged, so rows
 * share TaskItem objects with the panel, while additions and removals show only after that call.
 * Each row shows the task's icon, name, amount, points and times, with a start or cancel button
 * chosen by its state.
 */
package com.belleria.war2victory.game.ui.timedtask;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.task.TaskData;
import com.belleria.war2victory.data.net.task.TaskItem;
import com.belleria.war2victory.game.tables.ItemTables;
import com.belleria.war2victory.util.BitmapRecycler;

import java.util.ArrayList;

final class TaskListAdapter extends BaseAdapter {
    final TimedTaskPanel panel;
    /**
     * Indexed by TaskItem.state, so states must be 0, 1 or 2.
     */
    private final int[] labelIds = {
            StringIds.task_state_idle,
            StringIds.task_state_started,
            StringIds.task_state_running
    };
    private ArrayList items;

    public TaskListAdapter(TimedTaskPanel panel) {
        this.panel = panel;
        // The constructor reloads the panel's taskData from packet 16001, replacing what the panel
        // held.
        panel.taskData = (TaskData) DataCenter.getInstance().getPacket(16001);
        this.items = (ArrayList) panel.taskData.tasks.clone();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself rather than the task.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View view, ViewGroup parent) {
        TaskHolder holder;
        // A fresh row inflates the layout and caches its views in a TaskHolder stored as the tag;
        // recycled rows reuse that holder.
        if (view == null) {
            holder = new TaskHolder(this);
            view = View.inflate(panel.context, LayoutIds.timed_task_item,
                    null);
            holder.nameText = (TextView) view.findViewById(ViewIds.task_item_name);
            holder.countText = (TextView) view.findViewById(ViewIds.task_item_count);
            holder.stateText = (TextView) view.findViewById(ViewIds.task_item_state);
            holder.timeLeftText = (TextView) view.findViewById(ViewIds.task_item_time_left);
            holder.totalTimeText = (TextView) view.findViewById(ViewIds.task_item_total_time);
            holder.timeText = (TextView) view.findViewById(ViewIds.task_item_time);
            holder.iconView = (ImageView) view.findViewById(ViewIds.task_item_icon);
            holder.startButton = (ImageView) view.findViewById(ViewIds.task_item_start);
            holder.cancelButton = (ImageView) view.findViewById(ViewIds.task_item_cancel);
            holder.pointsText = (TextView) view.findViewById(ViewIds.task_item_points);
            view.setTag(holder);
        } else {
            holder = (TaskHolder) view.getTag();
        }

        final TaskItem item = (TaskItem) this.items.get(position);
        // State 0 shows the planned duration with a start button; states 1 and 2 show time left
        // and total time with a cancel button. Any other state leaves the visibility a recycled
        // row already had.
        switch (item.state) {//State of task
            case 0: {
                view.findViewById(ViewIds.task_item_time_left_group).setVisibility(View.GONE);
                view.findViewById(ViewIds.task_item_total_time_group).setVisibility(View.GONE);
                view.findViewById(ViewIds.task_item_time_group).setVisibility(View.VISIBLE);
                holder.totalTimeText.setVisibility(View.GONE);
                holder.timeLeftText.setVisibility(View.GONE);
                holder.timeText.setVisibility(View.VISIBLE);
                holder.startButton.setVisibility(View.VISIBLE);
                holder.cancelButton.setVisibility(View.GONE);
                break;
            }
            case 1:
            case 2: {
                view.findViewById(ViewIds.task_item_time_left_group).setVisibility(View.VISIBLE);
                view.findViewById(ViewIds.task_item_total_time_group).setVisibility(View.VISIBLE);
                view.findViewById(ViewIds.task_item_time_group).setVisibility(View.GONE);
                holder.totalTimeText.setVisibility(View.VISIBLE);
                holder.timeLeftText.setVisibility(View.VISIBLE);
                holder.timeText.setVisibility(View.GONE);
                holder.startButton.setVisibility(View.GONE);
                holder.cancelButton.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                break;
            }
        }

        // type indexes both item tables, so it must lie within their bounds.
        holder.iconView.setImageBitmap(ImageLoader.loadBitmap(ItemTables.icons[item.type]));
        holder.nameText.setText(ItemTables.names[item.type]);
        holder.countText.setText(item.amount + "");
        holder.timeLeftText.setText(BitmapRecycler.formatRemaining(item.remainingTime));
        holder.totalTimeText.setText(BitmapRecycler.formatDuration(item.duration));

        holder.timeText.setText(BitmapRecycler.formatDuration(item.duration));
        holder.pointsText.setText(item.points + "");
        holder.stateText.setText(labelIds[item.state]);

        // New listeners are set on every bind so a recycled row acts on the task it now shows, not
        // the one it showed before.
        holder.startButton.setOnClickListener(new TaskStartClickListener(this, item));
        holder.cancelButton.setOnClickListener(new TaskCancelClickListener(this, item));

        // Even rows get the list background and odd rows none: position 0 is shaded, 1 plain, 2
        // shaded.
        view.setBackgroundResource((position % 2 == 1) ? 0 : (DrawableIds.list_item_bg));

        return view;
    }

    @Override
    public final void notifyDataSetChanged() {
        //更新
        this.items = (ArrayList) panel.taskData.tasks.clone();
        // The list was just copied again, so the redraw this triggers reads the panel's current
        // tasks, including removals made by the timer.
        super.notifyDataSetChanged();
    }
}
