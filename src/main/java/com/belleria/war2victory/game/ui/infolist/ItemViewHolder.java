/*
 * Holds a row's icon, name and value views, which are looked up once when the row is inflated,
 * plus the adapter that created it.
 */
package com.belleria.war2victory.game.ui.infolist;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Item中的View的对象
 * 该类对象保存对Item中的View的引用
 * 使用ViewHolder对象避免在每次需要设置或更新某项中的某个View时都进行一次
 * 耗费资源的findViewById
 */
final class ItemViewHolder {

    final IntelligenceListAdapter adapter;

    ItemViewHolder(final IntelligenceListAdapter adapter) {
        this.adapter = adapter;
    }

    TextView nameText;
    TextView valueText;
    ImageView icon;
}
