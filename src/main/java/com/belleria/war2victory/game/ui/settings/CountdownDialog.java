/*
 * Popup dialog that shows a message above a countdown driven by TIMER_TICK events from the game
 * event bus. The constructor inflates the layout, fills both text views and registers this dialog
 * for ticks. Each update lowers the count by one and redraws it. Once the count has reached zero,
 * the next tick dismisses the dialog. Ticks keep arriving until unregister removes this observer
 * from the bus.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.event.GameEventBus;
import com.belleria.war2victory.game.event.GameEventType;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.PopupDialog;

import java.util.Observable;
import java.util.Observer;

public final class CountdownDialog extends PopupDialog implements Observer {
	private String format;
	private String message;
	private TextView messageView;
	private TextView timerView;
	private int secondsLeft = 30;

	public CountdownDialog(final String message) {
		this.message = message;
		this.format = GameActivity.instance.getString(StringIds.countdown_format);

		final View view = View.inflate(GameActivity.instance
		        , LayoutIds.countdown_dialog, null);
		this.messageView = (TextView)view.findViewById(ViewIds.countdown_message);
		this.timerView = (TextView)view.findViewById(ViewIds.countdown_timer);
		super.contentView = view;

		// Starts one below the field's initial 30, so the first frame shows 29. After 29 ticks the
		// count reads 0, and the 30th tick dismisses the dialog.
		this.secondsLeft = 30 - 1;
		this.messageView.setText(this.message);
		this.timerView.setText(String.format(this.format, this.secondsLeft));
		GameEventBus.getInstance().register(GameEventType.TIMER_TICK, this);
	}

	@Override
	public final void unregister() {
		GameEventBus.getInstance().deleteObserver(this);
	}

	@Override
	public final boolean onBackPressed() {
		GameActivity.instance.closeAllPanels();
		return super.onBackPressed();
	}

	@Override
	public final void update(final Observable observable, final Object data) {
		// At zero the count is not lowered further, so the final redraw still shows 0.
		if (this.secondsLeft > 0) {
			this.secondsLeft--;
		} else {
			DialogHelper.dismissDialog();
		}

		this.timerView.setText(String.format(this.format, this.secondsLeft));
	}
}
