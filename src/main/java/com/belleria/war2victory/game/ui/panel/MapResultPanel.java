/*
 * A message dialog that reports a count after entering a map. setCount formats the map_result
 * string with the count, and show hands the dialog to DialogHelper.
 */
package com.belleria.war2victory.game.ui.panel;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;

/** 进入地图的结果: 数量 */
public final class MapResultPanel extends MessageDialog {
	private final Context context;

	public MapResultPanel(Context context) {
		super(context, "");
		this.context = context;
	}

	public void setCount(int count) {
		setMessage(context.getString(StringIds.map_result, count));
	}

	public void show() {
		DialogHelper.show(this);
	}
}
