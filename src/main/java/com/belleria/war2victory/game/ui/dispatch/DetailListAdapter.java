/*
 * List adapter over a dispatch page's detail. Rows pair troopNames with troopSizes, and troopIds
 * give each row's button its tag. A click stores that id in the cached 19002 packet, shows loading
 * and requests 19002 and 19008 with the page as receiver.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.intel.DetailData;

/**
 * The marches sent to a dispatch (25002): name and soldiers; a row's button asks the march's
 * detail (19002, 19008), which the page opens.
 */
final class DetailListAdapter extends BaseAdapter implements View.OnClickListener {
	final DispatchDetailPage page;

	DetailListAdapter(DispatchDetailPage page) {
		this.page = page;
	}

	@Override
	public int getCount() {
		// The count comes from troopNames, so troopIds and troopSizes must be at least as long, or
		// a row lookup goes out of range.
		return this.page.detail.troopNames.size();
	}

	@Override
	public Object getItem(int position) {
		return this.page.detail.troopIds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Recycled rows are reused; every field below is rewritten so no earlier row's data
		// remains.
		if (view == null) {
			view = View.inflate(this.page.getContext(), LayoutIds.dispatch_troop_item, null);
		}
		((TextView) view.findViewById(ViewIds.dispatchTroopName)).setText(this.page.detail.troopNames.get(position)
				+ "  " + this.page.detail.troopSizes.get(position));
		final Button button = (Button) view.findViewById(ViewIds.dispatchTroopDetail);
		// The tag carries the march id to onClick, so one listener serves all rows.
		button.setTag(this.page.detail.troopIds.get(position));
		button.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View view) {
		GameActivity.instance.showLoading();
		((DetailData) DataCenter.getInstance().getPacket(19002)).targetId = (Long) view.getTag();
		DataCenter.getInstance().request(false, this.page, new int[] { 19002, 19008 });
	}
}
