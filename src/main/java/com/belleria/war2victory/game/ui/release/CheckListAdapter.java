/*
 * List adapter for the release dialog. Each row shows a source and a target with city icons, names
 * and coordinates, a formatted power value, a min-max range, a check box and a detail button. Rows
 * come from the parent's itemTable, and each check state is read from the parent's selectedItems
 * by position. Every bind attaches a fresh ReleaseCheckListener and DetailClickListener, so a
 * recycled row acts on its new position and item. Even positions get the list_row_bg background
 * and odd positions get none.
 */
package com.belleria.war2victory.game.ui.release;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.release.ItemEntry;

/**
 * 释放对话框 - 适配器.
 */
final class CheckListAdapter extends BaseAdapter
{
	/**
	 * The parent supplies the context, itemTable and selectedItems that every method here reads.
	 */
	final ReleaseDialog parent;
	
	/**
	 * Both formats are loaded once in the constructor from string resources, and getView reuses
	 * them for every row.
	 */
	String powerFormat; // 战力数值等级格式
	String rangeFormat; // 需求数值等级格式
	
	public CheckListAdapter(ReleaseDialog parent)
	{
		super();
		
		this.parent = parent;
		this.powerFormat = this.parent.context.getString(StringIds.release_power_format);
		this.rangeFormat = this.parent.context.getString(StringIds.release_range_format);
	}
	
	public int getCount()
	{
		// The row count comes from the table's count field, not entries.size(), so the two must
		// agree or getView reads past the entries list.
		return this.parent.itemTable.count;
	}

	public Object getItem(int position)
	{
		return position;
	}

	public long getItemId(int position)
	{
		// The id comes from the entry's own id field, not from the position.
		return ((ItemEntry)this.parent.itemTable.entries.get(position)).id;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		ReleaseViewHolder holder;
		
		// Views are looked up once per inflated row and cached in the tag. Later binds of the same
		// view reuse the holder.
		if (convertView == null) // 空视图
		{
			convertView = View.inflate(this.parent.context, LayoutIds.release_row, null);
			
			{
				holder = new ReleaseViewHolder(this);
				
				holder.checkBox = (CheckBox)convertView.findViewById(ViewIds.release_check);
				holder.sourceIcon = (ImageView)convertView.findViewById(ViewIds.release_source_icon);
				holder.targetIcon = (ImageView)convertView.findViewById(ViewIds.release_target_icon);
				holder.sourceName = (TextView)convertView.findViewById(ViewIds.release_source_name);
				holder.sourcePos = (TextView)convertView.findViewById(ViewIds.release_source_pos);
				holder.targetName = (TextView)convertView.findViewById(ViewIds.release_target_name);
				holder.targetPos = (TextView)convertView.findViewById(ViewIds.release_target_pos);
				holder.powerText = (TextView)convertView.findViewById(ViewIds.release_power);
				holder.rangeText = (TextView)convertView.findViewById(ViewIds.release_range);
				
				holder.detailButton = (ImageView)convertView.findViewById(ViewIds.release_detail);
				convertView.setTag(holder);
			}
		}
		else
		{
			holder = (ReleaseViewHolder)convertView.getTag();
		}
		
		// 成员信息
		ItemEntry item = (ItemEntry)this.parent.itemTable.entries.get(position);
		
		// The checked state comes from selectedItems by position, not from whatever the recycled
		// view last showed.
		holder.checkBox.setChecked(this.parent.selectedItems.get(position));
		// A new listener is bound to this position on each bind, replacing the one from the row's
		// previous position.
		holder.checkBox.setOnCheckedChangeListener(new ReleaseCheckListener(this, position));
		
		// Both icons load through ImageLoader using the cityicon configuration.
		ImageLoader.load(item.sourceIcon, GameConfig.cityicon, holder.sourceIcon);
		ImageLoader.load(item.targetIcon, GameConfig.cityicon, holder.targetIcon);
		
		holder.sourceName.setText(item.sourceName);
		// Coordinates are shown in brackets: sourceX 12 and sourceY 7 display as "[12,7]".
		holder.sourcePos.setText("[" + item.sourceX + "," + item.sourceY + "]");
		
		holder.targetName.setText(item.targetName);
		holder.targetPos.setText("[" + item.targetX + "," + item.targetY + "]");
		
		// 战力信息
		holder.powerText.setText(String.format(this.powerFormat, item.power));
		// The range format takes two arguments, the minimum and then the maximum.
		holder.rangeText.setText(String.format(this.rangeFormat, item.minValue, item.maxValue));
		
		// 详细
		holder.detailButton.setOnClickListener(new DetailClickListener(this, item));
		
		// 单数行背景
        convertView.setBackgroundResource(position % 2 == 1 ? 0 : DrawableIds.list_row_bg);

		return convertView;
	}
}
