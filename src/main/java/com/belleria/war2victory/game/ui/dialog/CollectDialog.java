/*
 * Message dialog showing how many targets are listed in the cached packet 5034, read at
 * construction.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.map.CollectRequest;

/** 收集: 可收集的目标数 (5034) */
public final class CollectDialog extends MessageDialog {

	public CollectDialog(Context context) {
		super(context, context.getString(StringIds.collect_targets,
				((CollectRequest) DataCenter.getInstance().getPacket(5034)).targets.size()));
	}
}
