/*
 * Delayed task that resends the register request; GameController schedules it 30 seconds after a
 * countdown reply.
 */
package com.belleria.war2victory.game;

/**
 * 刷新任务
 */
final class RefreshTask implements Runnable {
	final GameController controller;

	RefreshTask(final GameController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void run() {
		this.controller.requestRegister();
	}
}
