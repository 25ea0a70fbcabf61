/*
 * Binds the owning dialog's bookmark list to rows that show an icon, a title, the position as
 * [x,y], and remove and locate buttons. It reads the owner's entries field on every call, so the
 * count is zero while that list is null. Changes made elsewhere show once the owner notifies the
 * popup.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.map.Bookmark;
import com.belleria.war2victory.game.tables.ItemTables;

final class EntryAdapter extends BaseAdapter {

	final EntryListDialog owner;
	
	public EntryAdapter(EntryListDialog owner) {
		super();
		
		this.owner = owner;
	}
	
	public int getCount() {
		return owner.entries != null ? owner.entries.size() : 0;
	}

	public Object getItem(int position) {
		return owner.entries != null ?
			owner.entries.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		EntryViewHolder holder;
		
		// Only a fresh row is inflated and has its child views looked up; recycled rows reuse the
		// holder stored in their tag.
		if (convertView == null) {
			holder = new EntryViewHolder(this);
			
			convertView = LayoutInflater.from(
				owner.context
			).inflate(
				LayoutIds.bookmark_item, null
			);
			
			holder.icon = (ImageView)convertView.findViewById(ViewIds.bookmark_icon);
			holder.titleView = (TextView)convertView.findViewById(ViewIds.bookmark_name);
			holder.coordinatesView = (TextView)convertView.findViewById(ViewIds.bookmark_position);
			holder.removeIconView = (ImageView)convertView.findViewById(ViewIds.bookmark_remove);
			holder.locateIconView = (ImageView)convertView.findViewById(ViewIds.bookmark_locate);
			
			convertView.setTag(holder);
		} else {
			holder = (EntryViewHolder)convertView.getTag();
		}
		
		Bookmark data = (Bookmark)owner.entries.get(position);
		
		int row = data.x;
		int column = data.y;
		
		// Kind 0 shows a resource name and the map tile's image, kinds 1 and 2 a city, 3 a nuclear
		// entry and 4 an NPC. Any other kind sets neither title nor icon, so a recycled row keeps
		// what it last showed.
		switch (data.kind) {
		case 0: {
				String text = owner.context.getString(
					ItemTables.resourceNames[
						data.resourceType
					]
				);
				
				holder.titleView.setText(text);
				
				GameActivity activity = GameActivity.instance;
				
				// getTileBitmapAt takes y before x.
				Bitmap bitmap = activity.getMainScene(
				).getWorldMap(
				).getTileBitmapAt(
					data.y, data.x
				);
				holder.icon.setImageBitmap(bitmap);
			}
			break;
		case 1:
		case 2: {
				holder.titleView.setText(data.cityName);
				
				ImageLoader.load(
					data.cityIcon,
					GameConfig.cityicon,
					holder.icon
				);
			}
			break;
		case 3: {
				holder.titleView.setText(data.nuclearName);
				
				ImageLoader.load(
					data.nuclearIcon,
					GameConfig.nuclear,
					holder.icon
				);
			}
			break;
		case 4: {
				holder.titleView.setText(data.npcName);
				
				ImageLoader.load(
					data.npcIcon,
					GameConfig.cityicon,
					holder.icon
				);
			}
			break;
		}
		
		// For x 12 and y 34 the label reads [12,34].
		StringBuffer coordinates = new StringBuffer("[");
		coordinates.append(row);
		coordinates.append(',');
		coordinates.append(column);
		coordinates.append(']');
		
		holder.coordinatesView.setText(coordinates);
		
		// New listeners are made on each bind because a recycled row may now stand for another
		// bookmark.
		holder.removeIconView.setOnClickListener(
			new RemoveEntryListener(
				this, row, column, data
			)
		);
		
		holder.locateIconView.setOnClickListener(
			new LocateEntryListener(
				this, row, column
			)
		);
		
		// Even positions get the row background and odd ones resource 0, which clears it. Setting
		// both cases keeps a recycled row from carrying the wrong stripe: position 3 is plain and
		// position 4 is striped.
		convertView.setBackgroundResource(
			(position % 2) == 1 ? 0 : DrawableIds.list_row_background
		);
		
		return convertView;
	}

}
