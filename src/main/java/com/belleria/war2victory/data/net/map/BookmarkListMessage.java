/*
 * Decodes message 15014 into a list of Bookmark. On result 1 it reads a count and then that many
 * records of x, y, kind, resourceType, a name and an icon. Any other result leaves the previous
 * list.
 */
package com.belleria.war2victory.data.net.map;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 15014: 玩家的书签 */
public final class BookmarkListMessage extends NetMessage {
	public final ArrayList<Bookmark> bookmarks = new ArrayList<Bookmark>();

	public BookmarkListMessage() {
		this.type = 15014;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result != 1) {
			return;
		}
		this.bookmarks.clear();
		for (int i = buffer.readInt(); i > 0; i--) {
			final Bookmark bookmark = new Bookmark();
			bookmark.x = buffer.readInt();
			bookmark.y = buffer.readInt();
			bookmark.kind = buffer.readInt();
			bookmark.resourceType = buffer.readInt();
			final String name = buffer.readString("UTF-8");
			final int icon = buffer.readInt();
			// The wire has one name and one icon per record whatever the kind. Copying them into
			// all three field pairs lets a reader use the pair that matches kind.
			bookmark.cityName = bookmark.nuclearName = bookmark.npcName = name;
			bookmark.cityIcon = bookmark.nuclearIcon = bookmark.npcIcon = icon;
			this.bookmarks.add(bookmark);
		}
	}
}
