/*
 * Reinforcement tab. Its header has one button that requests data 11039, and its body lists
 * reinforced armies through ReinforceListAdapter inside a large PopupDialog.
 */
package com.belleria.war2victory.game.ui.officers;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.belleria.framework.view.DialogPosition;
import com.belleria.framework.view.PopupDialog;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.BaseDialog;

public final class ReinforceDialog extends BaseDialog {
	private PopupDialog panel;
	private ReinforceListAdapter listAdapter;

	public ReinforceDialog(Context context) {
		super(context, StringIds.bj);
	}

	@Override
	public View createHeader() {
		View view = View.inflate(context, LayoutIds.cD, null);
		Button btn = (Button) view.findViewById(ViewIds.g);

		btn.setOnClickListener(new ReinforceClickListener(this));

		return view;
	}

	@Override
	public View createBody() {
		listAdapter = new ReinforceListAdapter(this);

		panel = new PopupDialog(
				DialogPosition.LARGE);

		panel.getView().setBackgroundColor(
				GameActivity.instance
						.getResources().getColor(ColorIds.h));
		panel.setTitle(StringIds.bo);
		panel.setAdapter(listAdapter);

		return panel.build();
	}

	@Override
	public void refresh() {
		// Needs createBody to have run, since listAdapter and panel are set there. reload rebuilds
		// the filtered list before the panel is told to redraw.
		listAdapter.reload();
		panel.notifyDataChanged();
	}
}
