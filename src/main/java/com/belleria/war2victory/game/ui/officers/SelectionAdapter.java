/*
 * Feeds the officer selection list. The constructor fixes the row source once from officers and
 * others according to the special flag. getView binds one ArmyInfo per row: name, portrait, level,
 * soldier-type icon and three stats. Each row also gets a click listener that passes its item to
 * the callback, so selection never depends on getItem or getItemId.
 */
package com.belleria.war2victory.game.ui.officers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.officer.ArmyInfo;
import com.belleria.war2victory.game.ui.city.CityUtils;
import com.belleria.war2victory.layout.view.ClickListenerWrapper;

import java.util.ArrayList;
import java.util.List;

/** 选择武将对话框 - 选择列表适配器 */
public final class SelectionAdapter extends BaseAdapter{
     /** 武将列表 */
     private List items;
     /** 环境 */
     private Context context;
     /** 选择后的回调 */
     OfficerSelectCallback callback;
     
     /**
      * The special flag picks the source once, at construction: special or normal entries from
      * officers and others.
      */
     public SelectionAdapter(Context context, boolean special, OfficerSelectCallback callback, ArrayList officers, ArrayList others) {
          // The callback field stays package-visible because ItemClickListener reads it when a row
          // is clicked.
          this.context = context;
          this.callback = callback;
          if (special) {
               items = CityUtils.collectSpecialCities(officers, others);
          } else {
               items = CityUtils.collectNormalCities(officers, others);
          }
     }
     
     @Override
     public final int getCount() {
          // The row count is read from items on every call; both CityUtils branches must return a
          // non-null list.
          return items.size();
     }

     /**
      * This returns null for every position. A row's ArmyInfo reaches the callback through its
      * ItemClickListener instead.
      */
     @Override
     public final Object getItem(int position) {
          return null;
     }

     @Override
     public final long getItemId(int position) {
          return 0;
     }
     
     @Override
     public final View getView(int position, View convertView, ViewGroup parent) {
          // Rows are recycled. A new row is inflated and its child views are cached in a
          // ViewHolder stored as the tag; a recycled row gets its cached views back from that tag,
          // so convertView must come from this adapter's own layout.
          ViewHolder viewHolder = null;
          if (convertView == null) {
               viewHolder = new ViewHolder();
               convertView = View.inflate(context, LayoutIds.select_officers_item_layout, null);
               
               viewHolder.portraitView = (ImageView) convertView.findViewById(ViewIds.select_officers_portrait);
               viewHolder.nameView = (TextView) convertView.findViewById(ViewIds.select_officers_name);
               viewHolder.levelView = (TextView) convertView.findViewById(ViewIds.select_officers_lev);
               viewHolder.iconView = (ImageView) convertView.findViewById(ViewIds.select_officers_move_type);
               viewHolder.attackView = (TextView) convertView.findViewById(ViewIds.select_officers_assault);
               viewHolder.defenseView = (TextView) convertView.findViewById(ViewIds.select_officers_defense);
               viewHolder.intelView = (TextView) convertView.findViewById(ViewIds.select_officers_intelligence);
               
               convertView.setTag(viewHolder);
          } else {
               viewHolder = (ViewHolder)convertView.getTag();
          }
          
          // Every entry in items must be an ArmyInfo, or this cast throws ClassCastException.
          ArmyInfo item = (ArmyInfo) items.get(position);
          
          // 名字
          viewHolder.nameView.setText(item.name);
          
          // 头像
          ImageLoader.load(item.portraitId, GameConfig.officer, viewHolder.portraitView);
          
          // 等级
          viewHolder.levelView.setText(String.format(context.getString(StringIds.officer_level_format), item.level));
          
          // 武将类型
          int soldierTypeImage = DrawableIds.foot_type;
          // soldierType values 1 to 5 each pick their own icon. Any other value, for example 0 or
          // 6, keeps the foot_type default.
          switch (item.soldierType) {
          case 1:
               soldierTypeImage = DrawableIds.foot_type;
               break;
          case 2:
               soldierTypeImage = DrawableIds.range_type;
               break;
          case 3:
               soldierTypeImage = DrawableIds.archer_type;
               break;
          case 4:
               soldierTypeImage = DrawableIds.wheeled_type;
               break;
          case 5:
               soldierTypeImage = DrawableIds.soldier_riding_type;
               break;
          default:
               break;
          }
          viewHolder.iconView.setImageResource(soldierTypeImage);
          
          // 武力
          viewHolder.attackView.setText(Integer.toString(item.attack));
          // 防御
          viewHolder.defenseView.setText(Integer.toString(item.defense));
          // 智力
          viewHolder.intelView.setText(Integer.toString(item.intel));
          
          //条目点击监听器
          convertView.setOnClickListener(new ClickListenerWrapper(new ItemClickListener(this, item)));
          
          return convertView;
     }
}
