/*
 * Plays an array of frames once, advancing one frame per update call and drawing each bitmap
 * centred on a given point.
 */
package com.belleria.framework.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** 逐帧动画: 每次 update 换下一帧, 放完最后一帧即结束 */
public final class SpriteAnimation {
	private final Bitmap[] frames;
	private int frame;

	public SpriteAnimation(final Bitmap[] frames) {
		this.frames = frames;
	}

	/** 以 (centerX, centerY) 为中心画当前帧 */
	public void draw(final Canvas canvas, final int centerX, final int centerY) {
		if (!isFinished()) {
			final Bitmap bitmap = frames[frame];
			canvas.drawBitmap(bitmap, centerX - bitmap.getWidth() / 2, centerY - bitmap.getHeight() / 2, null);
		}
	}

	public void update() {
		if (!isFinished()) {
			frame++;
		}
	}

	public boolean isFinished() {
		// Finished once the index passes the last frame, so an empty array counts as finished from
		// the start and draws nothing. With 3 frames, it finishes after the third update.
		return frame >= frames.length;
	}
}
