/*
 * Holds references to one task row's text and image views and to its adapter. The view fields
 * start null and are assigned outside this class.
 */
package com.belleria.war2victory.game.ui.timedtask;

import android.widget.ImageView;
import android.widget.TextView;

/** 任务列表一行的视图 */
final class TaskHolder {
    final TaskListAdapter adapter;
    TextView nameText;
    TextView countText;
    TextView stateText;
    TextView timeLeftText;
    TextView totalTimeText;
    TextView timeText;
    TextView pointsText;
    ImageView iconView;
    ImageView startButton;
    ImageView cancelButton;

    TaskHolder(TaskListAdapter adapter) {
        this.adapter = adapter;
    }
}
