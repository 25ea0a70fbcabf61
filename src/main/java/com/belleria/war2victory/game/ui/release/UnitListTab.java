/*
 * Lists units from the cached 15006 packet as text rows in a PopupDialog built around the adapter.
 * refresh clears the adapter and adds one line per unit from the current packet.
 */
package com.belleria.war2victory.game.ui.release;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import com.belleria.framework.view.DialogPosition;
import com.belleria.framework.view.PopupDialog;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.officer.OfficerEntry;
import com.belleria.war2victory.data.net.officer.OfficerListData;
import com.belleria.war2victory.game.tables.ItemTables;
import com.belleria.war2victory.game.ui.popup.BaseDialog;

/**
 * 部队列表页: 地图上的部队 (15006), 名字, 坐标与等级
 */
final class UnitListTab extends BaseDialog
{
	private final ArrayAdapter<String> adapter;
	
	UnitListTab(Context context, BatchPanel panel)
	{
		super(context, StringIds.unit_list_title);
		this.adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
	}
	
	@Override
	public View createView()
	{
		PopupDialog dialog = PopupDialog.create(DialogPosition.MIDDLE);
		dialog.setAdapter(this.adapter);
		return dialog.build();
	}
	
	@Override
	public void refresh()
	{
		this.adapter.clear();
		// The packet must already be cached, because it is cast and read with no null check.
		for (OfficerEntry unit : ((OfficerListData)DataCenter.getInstance().getPacket(15006)).officers)
		{
			// Example: a unit with nameIndex 2 at x 10, y 5 and level 3 becomes the typeNames[2]
			// string followed by " [10,5] (Lv.3)".
			this.adapter.add(this.context.getString(ItemTables.typeNames[unit.nameIndex])
					+ " [" + unit.x + "," + unit.y + "] (Lv." + unit.level + ")");
		}
	}
}
