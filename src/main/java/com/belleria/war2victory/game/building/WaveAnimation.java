/*
 * Four-frame looping wave sprite: nextFrame is called once per update, the frame advances every
 * sixth call and wraps from 3 back to 0, and draw paints the current frame.
 */
package com.belleria.war2victory.game.building;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageLoader;

/**
 * 波浪动画类。
 */
public final class WaveAnimation {

	private Bitmap[] frames;
	private int frameIndex;

	private int tickCount;

	/**
	 * 无参构造函数。
	 */
	public WaveAnimation() {
		frameIndex = 0;
		tickCount = 0;

		// 初始化波浪数组
		frames = new Bitmap[4];
		// The frames are loaded once per instance, in playback order.
		frames[0] = ImageLoader.load("wave_001", GameConfig.anim);
		frames[1] = ImageLoader.load("wave_002", GameConfig.anim);
		frames[2] = ImageLoader.load("wave_003", GameConfig.anim);
		frames[3] = ImageLoader.load("wave_004", GameConfig.anim);
	}

	/**
	 * 获取波浪帧宽度。
	 * 
	 * @return 波浪帧宽度
	 */
	public final int getFrameWidth() {
		// Both size getters report the first frame only.
		return frames[0].getWidth();
	}

	/**
	 * 获取波浪帧高度。
	 * 
	 * @return 波浪帧高度
	 */
	public final int getFrameHeight() {
		return frames[0].getHeight();
	}

	/**
	 * 绘制波浪对象。
	 * 
	 * @param canvas
	 *            画布
	 * @param paint
	 *            画笔
	 * @param xPosition
	 *            X坐标位置
	 * @param yPosition
	 *            Y坐标位置
	 */
	public final void draw(final Canvas canvas, final Paint paint, final int xPosition,
			final int yPosition) {
		canvas.drawBitmap(frames[frameIndex], xPosition, yPosition, paint);
	}

	/**
	 * 切换到下一帧。
	 */
	public final void nextFrame() {
		tickCount++;
		// tickCount runs 1 to 6 and the frame changes when it passes 5, so each frame lasts six
		// calls.
		if (tickCount > 5) { // 动画速度
			frameIndex++;
			frameIndex = (frameIndex > 3 ? 0 : frameIndex);
			tickCount = 0; // 复位
		}
	}
}
