/*
 * Draws three dots in a row and lights one at a time. update advances a frame counter, and draw
 * derives the lit dot from it.
 */
package com.belleria.war2victory.game.building;

import android.graphics.Canvas;
import android.graphics.Paint;

/** 建造或拆除中的建筑上跳动的三个点 */
final class AnimEffect {
	private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final CityBuilding building;
	private int frame;

	AnimEffect(final CityBuilding building) {
		this.building = building;
	}

	void update() {
		frame++;
	}

	void draw(final Canvas canvas, final int x, final int y) {
		// Each dot stays lit for 6 frames in the cycle 0, 1, 2. For example, frame 13 gives 13/6 =
		// 2, then 2%3 = 2, so the right-hand dot is lit.
		final int lit = frame / 6 % 3;
		for (int i = 0; i < 3; i++) {
			paint.setColor(i != lit ? 0x80FFFFFF : building.info.status == 2 ? 0xFFFF6040 : 0xFFFFE040);
			// Dots are 18 px apart and centred on x, at offsets -18, 0 and 18.
			canvas.drawCircle(x + (i - 1) * 18, y, 6, paint);
		}
	}
}
