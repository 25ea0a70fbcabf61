/*
 * Empty event under ID G2, built by MainHandler when it handles message 100.
 */
package com.tendcloud.tenddata.lifecycle;

public final class GameStartEvent extends Event {

	@Override
	protected final void fillParams() {
	}

	public GameStartEvent() {
		super("G2");
	}
}
