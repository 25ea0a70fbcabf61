package com.belleria.war2victory.game.config;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;

/** 限时任务的种类 (TaskItem.type): 图标与名字 */
public final class ItemTables {
	public static final int[] icons = {DrawableIds.task_convoy, DrawableIds.task_patrol, DrawableIds.task_drill};
	public static final int[] names = {StringIds.task_name_convoy, StringIds.task_name_patrol, StringIds.task_name_drill};
}
