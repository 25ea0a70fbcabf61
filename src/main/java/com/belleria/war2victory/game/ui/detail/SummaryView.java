/*
 * Intelligence summary page wrapping a SummaryPanel built in createBody. A refresh re-runs the
 * panel's onResume instead of a separate redraw.
 */
package com.belleria.war2victory.game.ui.detail;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.BaseDialog;
import com.belleria.war2victory.game.ui.release.SummaryPanel;

/**
 * 情报窗口的汇总页: SummaryPanel 的两栏 (2027)
 */
public final class SummaryView extends BaseDialog {
	private SummaryPanel summary;

	public SummaryView(Context context) {
		super(context, StringIds.summary_title);
	}

	@Override
	public View createBody() {
		summary = new SummaryPanel(context, getPanel());
		return summary.createContent();
	}

	@Override
	public void refresh() {
		summary.onResume();
	}
}
