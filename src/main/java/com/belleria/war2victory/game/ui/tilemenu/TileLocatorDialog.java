/*
 * Locate dialog with a coordinate tab first and a bookmark tab second, opened on the first.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.TabbedDialog;

public final class TileLocatorDialog extends TabbedDialog {

	public TileLocatorDialog(Context context) {
		super(context, null, (byte)0);
		
		setTitleRes(StringIds.locate);
		
		final CoordinateInputDialog dialog =
			new CoordinateInputDialog(context);
		
		addTab(dialog);
		addTab(new EntryListDialog(context));
		
		onLoad();
		
		selectTab(0);
		
		// clearInputFocus skips a null field, so this call works even if the input view is not
		// built yet.
		dialog.clearInputFocus();
	}
	
	@Override
	public void onPause() {}

	@Override
	public void onResume() {}
	
}
