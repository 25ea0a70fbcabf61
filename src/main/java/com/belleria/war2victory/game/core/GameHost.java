package com.belleria.war2victory.game.core;

/**
 * 承载启动画面的宿主
 */
public interface GameHost {
	/** 标志动画结束 */
	void onLogoFinished();
}
