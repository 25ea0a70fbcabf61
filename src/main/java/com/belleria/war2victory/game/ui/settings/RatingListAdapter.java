/*
 * Each row shows its entry's name over a fixed list-item background. The list hands back row views
 * for reuse, and each row caches its child views in a RatingViewHolder stored as the view's tag.
 * The child lookups therefore run only when a row is first inflated.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.NetManager;
import com.belleria.war2victory.data.net.login.RatingItem;
import com.belleria.war2victory.data.net.login.ServerListPacket;

/**
 * List adapter over the servers (RatingItem entries) that NetManager holds under id 2. The RatingList is fetched
 * once in the constructor, and the count and rows read its entries on every call.
 */
public class RatingListAdapter extends BaseAdapter {
	protected final ServerListPacket items;

	public RatingListAdapter() {
		// The cast needs the data held under id 2 to be a ServerListPacket when the adapter is
		// built.
		this.items = (ServerListPacket)NetManager.getInstance().getData(2);
	}

	@Override
	public int getCount() {
		return this.items.entries.size();
	}

	@Override
	public Object getItem(final int position) {
		return this.items.entries.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// Ids are just positions, so they stay stable only while the entry list keeps its order.
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		RatingViewHolder holder = null;
		// Only a fresh row is inflated and searched for its child views; a recycled convertView
		// already carries its holder as its tag.
		if (convertView == null) {
			convertView = View.inflate(GameActivity.instance, LayoutIds.rating_list_item, null);
			holder = new RatingViewHolder(this);
			holder.nameView = (TextView)convertView.findViewById(ViewIds.rating_name);
			holder.ratingBars = new RatingBar[3];
			holder.ratingBars[0] = (RatingBar)convertView.findViewById(ViewIds.rating_bar_first);
			holder.ratingBars[1] = (RatingBar)convertView.findViewById(ViewIds.rating_bar_second);
			holder.ratingBars[2] = (RatingBar)convertView.findViewById(ViewIds.rating_bar_third);
			convertView.setTag(holder);
		} else {
			holder = (RatingViewHolder)convertView.getTag();
		}

		final RatingItem item = this.items.entries.get(position);
		holder.nameView.setText(item.name);
		// The background is set on every call, recycled rows included.
		convertView.setBackgroundResource(DrawableIds.list_item_background);
		return convertView;
	}
}
