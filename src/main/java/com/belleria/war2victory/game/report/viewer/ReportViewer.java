/*
 * Shows a report as a message dialog titled from a string resource formatted with the report id.
 */
package com.belleria.war2victory.game.report.viewer;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;

/** 战报: 按id显示 (种类 1 部队的战报) */
public final class ReportViewer {

	/**
	 * The id fills the report_title format string, and DialogHelper shows the result.
	 */
	public void show(long reportId, int kind) {
		DialogHelper.show(new MessageDialog(GameActivity.instance.getString(StringIds.report_title, reportId)));
	}
}
