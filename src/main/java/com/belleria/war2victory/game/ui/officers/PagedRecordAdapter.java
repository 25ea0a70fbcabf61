/*
 * Supplies one page of OfficerGroup records from the host's data to a list view. reload copies the
 * slice for host.pageIndex out of host.data.groups, so it must run again after the host changes
 * page or data. Each row shows the group title and up to two member lines. A click opens a
 * DetailDialog for that group.
 */
package com.belleria.war2victory.game.ui.officers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.data.net.model.GroupMember;
import com.belleria.war2victory.data.net.model.OfficerGroup;
import com.belleria.war2victory.layout.view.ClickListenerWrapper;

import java.util.ArrayList;

public final class PagedRecordAdapter extends BaseAdapter {
	final ListPageHost host;
	/**
	 * Holds only the current page's records; the positions below index into this list, not into
	 * the full groups list.
	 */
	ArrayList pageItems = new ArrayList();

	public PagedRecordAdapter(ListPageHost pageHost) {
		host = pageHost;
		reload();
	}

	public final void reload() {
		int count = 0, base = 0;

		pageItems.clear();

		// Ten records per page; the last page holds the remainder.
		base = host.pageIndex * 10;

		// With 23 groups and pageCount 3, pages 0 and 1 take 10 records each and page 2 takes 23 -
		// 20 = 3. A pageCount of 0 gives an empty page.
		if (host.pageCount == 0)
			count = 0;
		else if (host.pageIndex == host.pageCount - 1)
			count = host.data.groups.size() - host.pageIndex * 10;
		else
			count = 10;

		for (int i = 0; i < count; i++)
			pageItems.add(host.data.groups.get(base + i));
	}

	@Override
	public final int getCount() {
		return pageItems.size();
	}

	@Override
	public final Object getItem(int position) {
		return pageItems.get(position);
	}

	@Override
	public final long getItemId(int position) {
		OfficerGroup group = (OfficerGroup) pageItems.get(position);
		// The row id is the group's own id, not its position.
		return group.id;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RecordHolder holder = null;

		if (convertView == null) {
			holder = new RecordHolder(this);
			convertView = LayoutInflater.from(host.context).inflate(
					LayoutIds.bv, null);
			holder.title = (TextView) convertView.findViewById(ViewIds.hz);
			holder.memberNames = new TextView[2];
			holder.memberNames[0] = (TextView) convertView.findViewById(ViewIds.hx);
			holder.memberNames[1] = (TextView) convertView.findViewById(ViewIds.hy);
			convertView.setTag(holder);
		} else
			holder = (RecordHolder) convertView.getTag();

		OfficerGroup group = (OfficerGroup) pageItems.get(position);

		holder.title.setText(group.title);
		for (int i = 0; i < 2; i++) {
			// Member line i shows only when memberCount is greater than i. Lines beyond that use
			// GONE, so they take no space. Each line is the member name, a string resource and the
			// amount.
			if (1 + i <= group.memberCount) {
				holder.memberNames[i].setVisibility(View.VISIBLE);
				holder.memberNames[i].setText(((GroupMember) group.members.get(i))
						.name
						+ host.context
								.getString(StringIds.bt)
						+ ((GroupMember) group.members.get(i))
								.amount);
			} else {
				holder.memberNames[i].setVisibility(View.GONE);
			}
		}

		convertView
				.setBackgroundResource(DrawableIds.I);

		// A new listener is attached on each bind, so a recycled row opens the group it currently
		// shows.
		convertView.setOnClickListener(new ClickListenerWrapper(new RecordClickListener(this,
				position)));

		return convertView;
	}
}
