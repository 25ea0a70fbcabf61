/*
 * Per-row view cache for ItemAdapter. getView fills title, icon and row once, when the row is
 * inflated, and keeps the holder in the row's tag for reuse.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表项的持有者
 */
final class ItemHolder {

    /**
     * 适配器
     */
    final ItemAdapter adapter;

    /**
     * 标题
     */
    TextView title;

    /**
     * 图标
     */
    ImageView icon;

    /**
     * 行
     */
    View row;

    /**
     * 构造函数
     * @param myAdapter 适配器
     */
    ItemHolder(ItemAdapter myAdapter) {
        adapter = myAdapter;
    }

}
