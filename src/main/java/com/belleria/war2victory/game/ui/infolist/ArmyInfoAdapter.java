/*
 * Adapter over the march list returned by DataManager. Each row shows an icon, the name with start
 * and end coordinates, and the remaining time, and a click opens that march. The ArmyInfoPanel
 * constructor also gives the panel the same list as its entries, while the ListPanel constructor
 * does not.
 */
package com.belleria.war2victory.game.ui.infolist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.map.MarchData;
import com.belleria.war2victory.game.server.march.DataManager;
import com.belleria.war2victory.util.BitmapRecycler;

import java.util.ArrayList;

/**
 * 行军表 (DataManager) 的行: 名字, 起点到终点, 剩余时间; 点一行看这支行军的详情
 */
final class ArmyInfoAdapter extends BaseAdapter
{
	private final Context context;
	private ArrayList<MarchData> marches;

	/** 情报窗口的部队页: 行军表也是面板的 entries */
	ArmyInfoAdapter(final ArmyInfoPanel panel)
	{
		// The context comes from the panel, so rows inflate with the panel's context.
		this.context = panel.getContext();
		this.reload();
		// Sets entries to the same list object the adapter holds, not a copy.
		panel.entries = this.marches;
	}

	/** 行军列表面板 */
	ArmyInfoAdapter(final ListPanel panel)
	{
		this.context = panel.getContext();
		this.reload();
	}

	/** 重读行军表 */
	void reload()
	{
		// Keeps the list DataManager returns; getCount and getView read it directly, so changes to
		// that list show on the next redraw.
		this.marches = DataManager.getInstance().getMarchList();
	}

	@Override
	public int getCount()
	{
		return this.marches.size();
	}

	@Override
	public Object getItem(final int position)
	{
		return this.marches.get(position);
	}

	@Override
	public long getItemId(final int position)
	{
		// Uses the march id rather than the position.
		return this.marches.get(position).id;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent)
	{
		// Reuses a recycled row when given; every field below is rewritten for the current march.
		View row = convertView;
		if (row == null)
		{
			row = View.inflate(this.context, LayoutIds.armyListItem, null);
		}
		final MarchData march = this.marches.get(position);
		ImageLoader.load(march.type, GameConfig.intelligence, (ImageView) row.findViewById(ViewIds.armyIcon));
		((TextView) row.findViewById(ViewIds.armyName)).setText(march.name + " [" + march.fromX + "," + march.fromY
				+ "] > [" + march.toX + "," + march.toY + "]");
		((TextView) row.findViewById(ViewIds.armyValue)).setText(BitmapRecycler.formatTime(march.remainingSeconds * 1000L));
		// A new listener on every bind ties a recycled row to the march it now shows.
		row.setOnClickListener(new MarchClickListener(march));
		return row;
	}
}
