/*
 * Holds one dispatch row's child views. DispatchListAdapter.getView fills them once per inflated
 * row, stores the holder in the view's tag and reuses it when the row is recycled.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 出征列表项的子项视图容器。
 * 
 *
 */
final class ItemViewHolder {
    
    final DispatchListAdapter adapter;
    
    /**
     * 出征列表项的选择框。
     */
    public CheckBox checkBox;
    /**
     * 出征列表项的图标。
     */
	public ImageView icon;
	/**
	 * 出征列表项的名称。
	 */
	public TextView nameText;
	/**
	 * 出征列表项的状态。
	 */
	public TextView stateText;
	/**
	 * 出征列表项的显示计时。
	 */
	public TextView timeText;
	/**
	 * 出征列表项的显示操作。（如：撤军、详细等）
	 */
	public ImageButton actionButton;
	
	ItemViewHolder(DispatchListAdapter adapter) {
	    this.adapter = adapter;
	}
}
