/*
 * Shows a BaseDialog whose text is the StringIds.guideUpgradeDone resource, and adds no behaviour
 * of its own.
 */
package com.belleria.war2victory.layout.guide;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.dialog.BaseDialog;

/** 新手向导的提示: 主建筑升到4级 */
public final class GuideDialog extends BaseDialog {

	public GuideDialog(Context context) {
		super(context, StringIds.guideUpgradeDone);
	}
}
