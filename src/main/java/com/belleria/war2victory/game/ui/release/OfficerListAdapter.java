/*
 * Adapter for the batch officer list. Rows are built from the officers list held in DataCenter
 * under 15006, and selection state is kept in the owning BatchDialog's selectedIds. Each row shows
 * the officer's type name, coordinates and level, its state (with a countdown for state 2), a map
 * tile, an optional leader, and a check box whose listener updates selectedIds. refresh re-reads
 * the list, and selectAll adds every listed id and redraws the rows.
 */
package com.belleria.war2victory.game.ui.release;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.ListStyle;
import com.belleria.framework.view.StyledListAdapter;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.officer.OfficerEntry;
import com.belleria.war2victory.data.net.officer.OfficerListData;
import com.belleria.war2victory.game.tables.ItemTables;
import com.belleria.war2victory.util.BitmapRecycler;

import java.util.ArrayList;

final class OfficerListAdapter extends StyledListAdapter
{
	final BatchDialog panel;
	/**
	 * Raw list of OfficerEntry, read once when the field is set and read again by refresh. Indexes
	 * into it match row positions.
	 */
	private ArrayList officers =
		((OfficerListData)DataCenter.getInstance().getData(15006)).officers;
	
	public OfficerListAdapter(BatchDialog panel)
	{
		super(ListStyle.dark_light);
		this.panel = panel;
	}

	@Override
	public View getItemView(int index, View convertView)
	{
		OfficerEntry officer = (OfficerEntry)this.officers.get(index);
		// Boxed once so that contains checks and the listener both use the same Integer value.
		Integer id = officer.id;
		
		OfficerViewHolder holder;
		
		// Views are looked up once per inflated row and cached in the tag for reuse.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(this.panel.context).inflate(LayoutIds.batch_officer_row, null);
			holder = new OfficerViewHolder(this);
			
			holder.checkBox = (CheckBox)convertView.findViewById(ViewIds.officer_check);
			holder.nameText = (TextView)convertView.findViewById(ViewIds.officer_name);
			holder.stateText = (TextView)convertView.findViewById(ViewIds.officer_state);
			holder.mapIcon = (ImageView)convertView.findViewById(ViewIds.officer_map_icon);
			holder.positionText = (TextView)convertView.findViewById(ViewIds.officer_position);
			holder.leaderName = (TextView)convertView.findViewById(ViewIds.officer_leader_name);
			holder.leaderIcon = (ImageView)convertView.findViewById(ViewIds.officer_leader_icon);
			holder.detailButton = (ImageButton)convertView.findViewById(ViewIds.officer_detail);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (OfficerViewHolder)convertView.getTag();
		}
		
		// "--" 表示没有附加信息
		if (!TextUtils.isEmpty(officer.leaderName) && !officer.leaderName.equals("--"))
		{
			// Name and icon are shown together and hidden together. Recycled rows would otherwise
			// keep the visibility left by the officer they showed before.
			holder.leaderName.setText(officer.leaderName);
			holder.leaderName.setVisibility(View.VISIBLE);
			holder.leaderIcon.setVisibility(View.VISIBLE);
			
			ImageLoader.load(officer.leaderIcon, GameConfig.officer, holder.leaderIcon);
		}
		else
		{
			// Hiding both views stops a reused row from showing the previous officer's leader.
			holder.leaderName.setVisibility(View.GONE);
			holder.leaderIcon.setVisibility(View.GONE);
		}
		
		// 选中
		holder.checkBox.setChecked(this.panel.selectedIds.contains(id));
		// The checked state is rebuilt from selectedIds on each bind. The new listener carries
		// this row's holder and id, so a recycled view never acts on the wrong officer.
		holder.checkBox.setOnClickListener(new OfficerCheckListener(this, 
				holder, id));
		
		// 名称
		String typeName = this.panel.context.getString(ItemTables.typeNames[officer.nameIndex]);
		holder.nameText.setText(typeName);
		
		// 坐标及等级
		holder.positionText.setText("[" + officer.x + "," + officer.y + "] (Lv." + officer.level + ")");
		
		// 状态
		String stateName;
		
		// State 2 adds the time left: remainTime less the ms ticked since the list arrived. With
		// 60000 and 3000 that is 57 s.
		if (officer.state == 2)
		{
			// stateNames entries are string resource ids and are passed through getString here.
			stateName = this.panel.context.getString(ItemTables.stateNames[officer.state]);
			// The difference is not clamped. Once the offset passes remainTime, formatTime
			// receives a negative value.
			String duration = "(" + BitmapRecycler.formatTime(officer.remainTime - BatchDialog.timeOffset) + ")";
			holder.stateText.setText(stateName + duration);
		}
		else
		{
			// setText(int) also treats this entry as a resource id, so other states show the same
			// name without a countdown.
			holder.stateText.setText(ItemTables.stateNames[officer.state]);
		}
		
		// getTileBitmapAt takes y before x.
		holder.mapIcon.setImageBitmap(GameActivity.instance.getMainScene().getWorldMap().getTileBitmapAt(officer.y, officer.x));
		// A new listener per bind, carrying this row's officer.
		holder.detailButton.setOnClickListener(new OfficerDetailClickListener(this, officer));
		
		return convertView;
	}
	
	public void refresh()
	{
		// Only the list is replaced here. BatchDialog.refresh clears the selection before calling
		// this.
		this.officers = ((OfficerListData)DataCenter.getInstance().getData(15006)).officers;
	}
	
	/**
	 * 全选.
	 */
	public void selectAll()
	{
		OfficerEntry officer;
		Integer id;
		
		// The size is read once. The list is not changed during the loop.
		for (int j = 0, size = this.officers.size(); j < size; j++) 
		{
			officer = (OfficerEntry)this.officers.get(j);
			id = officer.id;
			
			if (!this.panel.selectedIds.contains(id)) // 如果id不在队伍中，则加入
			{
				this.panel.selectedIds.add(id);
			}
		}
		
		// Redraws the rows so every check box is rebuilt as checked from selectedIds.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return this.officers.size();
	}

	@Override
	public Object getItem(int position)
	{
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		// The id is simply the position, unlike the release adapter, which returns the entry id.
		return position;
	}
	
	@Override
	public void notifyDataSetChanged()
	{
		// Only forwards to super. The item list is not re-read here.
		super.notifyDataSetChanged();
	}
}
