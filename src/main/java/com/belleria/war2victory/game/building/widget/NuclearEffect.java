/*
 * State holder and drawer for a marker on a nuclear site. Callers set the state, the countdown and
 * the position, call update once per tick, and call draw each frame.
 */
package com.belleria.war2victory.game.building.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** 核设施上的效果: 1 准备中 (黄), 到时变为 2 可发射 (红); 0 不显示 */
public final class NuclearEffect {
	private int state;
	/** 准备剩余的次数 */
	private long time;
	private int x;
	private int y;

	public void setState(final int state) {
		this.state = state;
	}

	public int getState() {
		return this.state;
	}

	public void setTime(final long time) {
		this.time = time;
	}

	public void setPosition(final int x, final int y) {
		this.x = x;
		this.y = y;
	}

	public void update() {
		// Example: with state 1 and time 3, the third call brings time to 0 and switches to state
		// 2. A time already at or below zero switches on the first call.
		if (this.state == 1 && --this.time <= 0) {
			this.state = 2;
		}
	}

	public void draw(final Canvas canvas, final Paint paint) {
		if (this.state != 0) {
			// Overwrites the caller's paint colour; the circle is centred 36 pixels right of and
			// below the stored position.
			paint.setColor(this.state == 2 ? Color.RED : Color.YELLOW);
			canvas.drawCircle(this.x + 36, this.y + 36, 14, paint);
		}
	}

	public void release() {
		// Only the state is reset, so time and position remain for the next setState.
		this.state = 0;
	}
}
