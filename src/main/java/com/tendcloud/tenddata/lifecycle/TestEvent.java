/*
 * Event under ID G18 whose only parameter, isTest, is always 1.
 */
package com.tendcloud.tenddata.lifecycle;

public final class TestEvent extends Event {

	private int isTest;

	@Override
	protected final void fillParams() {
		putParam("isTest", isTest);
	}

	public TestEvent() {
		super("G18");
		isTest = 1;
	}
}
