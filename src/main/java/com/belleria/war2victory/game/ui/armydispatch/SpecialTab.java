/*
 * Page showing a special city's message lines. createBody makes a plain white text view, and
 * refresh joins the lines of the cached 11002 packet one per line. refresh sends no request and
 * writes into text, so it must run after createBody.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.city.CityDetailRequest;
import com.belleria.war2victory.game.ui.popup.BaseDialog;

/**
 * The city dialog's page of a special city: the city's messages (11002).
 */
public final class SpecialTab extends BaseDialog {
	private TextView text;

	public SpecialTab(GameActivity activity) {
		super(activity, StringIds.specialTabTitle);
	}

	@Override
	public View createBody() {
		this.text = new TextView(this.context);
		this.text.setTextColor(0xFFFFFFFF);
		this.text.setPadding(24, 24, 24, 24);
		return this.text;
	}

	@Override
	public void refresh() {
		final StringBuilder lines = new StringBuilder();
		// An empty message list leaves the text empty; every line, the last included, ends with a
		// newline.
		for (final String line : ((CityDetailRequest) DataCenter.getInstance().getPacket(11002)).city.messages) {
			lines.append(line).append('\n');
		}
		this.text.setText(lines);
	}
}
