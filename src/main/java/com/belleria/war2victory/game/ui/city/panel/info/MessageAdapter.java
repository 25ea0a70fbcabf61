/*
 * Lists the text messages stored on the city shown by a CityInfoView, one row per string in
 * panel.city.messages. Each row view caches its TextView in a MessageHolder through the view tag.
 * Each message is rendered as HTML after its newlines are turned into <br /> tags.
 */
package com.belleria.war2victory.game.ui.city.panel.info;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;

public final class MessageAdapter extends BaseAdapter {

	final CityInfoView panel;

	public MessageAdapter (CityInfoView panel) {

		this.panel = panel;
	}

	@Override
	public int getCount () {

		// Read live from the city, so the list follows changes to that collection after
		// notifyDataSetChanged.
		return this.panel.city.messages.size();
	}

	@Override
	public Object getItem (int position) {

		return position;
	}

	@Override
	public long getItemId (int position) {

		return position;
	}

	@Override
	public View getView (int position, View convertView, ViewGroup parent) {

		MessageHolder holder = null;

		// Only a new row is inflated; a recycled row gets its holder back from the tag.
		if (null == convertView)
		{
			convertView = View.inflate
			(
				this.panel.context,
				LayoutIds.messageItem,
				null
			);

			holder = new MessageHolder (this);
			holder.text = (TextView)convertView.findViewById (ViewIds.messageText);

			convertView.setTag (holder);
		}
		else
		{
			holder = (MessageHolder)convertView.getTag();
		}

		// Newlines are swapped for <br /> before parsing, since Html.fromHtml would otherwise fold
		// them into spaces.
		String message = this.panel.city.messages.get (position).replace (
			"\n",
			"<br />"
		);

		holder.text.setText (Html.fromHtml (message));

		return convertView;
	}
}
