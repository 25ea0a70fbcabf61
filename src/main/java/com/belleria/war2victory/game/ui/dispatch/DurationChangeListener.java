/*
 * Updates AmountPanel's texts when its slider value changes. The bonus text shows half the value,
 * capped at 6 from 12 upwards. The total and fill texts are written only when totalText and
 * seekBar exist.
 */
package com.belleria.war2victory.game.ui.dispatch;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.widget.ValueChangeListener;

/**
 * 拖动条数值改变监听器。
 * 
 *
 */
final class DurationChangeListener implements ValueChangeListener {
	
	final AmountPanel panel;
	
	DurationChangeListener(AmountPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final void onValueChanged(long duration) {
		// Long division: 7 gives 3, 11 gives 5, and 12 or more gives 6.
		if (duration < 12L) {
			this.panel.bonusText.setText(String.format(this.panel.getContext().getString(StringIds.count_format), 
			                                                duration / 2L));
		} else if (duration >= 12L) {
			this.panel.bonusText.setText(String.format(this.panel.getContext().getString(StringIds.count_format), 6));
		}

		if (this.panel.totalText != null && this.panel.seekBar != null) {
			// Uses the slider's current value, not the argument: 10 gives 10*1.7+9.6 = 26.6, shown
			// as 26.
			this.panel.totalText.setText("" + (int) (this.panel.seekBar.getValue() * 1.7 + 9.6));
			this.panel.fillText.setText(String.format(this.panel.getContext().getString(StringIds.count_format), duration));
		}
	}
}
