package com.belleria.war2victory.game.ui.officers;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.popup.TabbedDialog;

import java.util.ArrayList;

/**
 * Two SelectDialog tabs that share one callback and the same officer lists. The first is built
 * with false and the second with true.
 */
public final class OfficerSelectDialog extends TabbedDialog {

	public OfficerSelectDialog(
			Context context,
			BasePopup parent,
			OfficerSelectCallback callback,
			final ArrayList officers, final ArrayList others) {
		super(context, parent, (byte) 0);

		setTitleRes(StringIds.nw);
		addTab(new SelectDialog(getContext(),
				false, callback, officers,
				others));
		addTab(new SelectDialog(getContext(),
				true, callback, officers,
				others));
		onLoad();
	}

}
