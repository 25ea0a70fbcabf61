/*
 * Builds a TestEvent and posts it as message 18 to the shared handler, which stores it and
 * triggers a send on the handler thread.
 */
package com.tendcloud.tenddata.lifecycle;

import android.os.Handler;
import android.os.Message;

public final class TestEventNotifier implements Notifier {

	@Override
	public final void sendTestEvent() {
		Event event = new TestEvent();
		Handler mainHandler = MessageDispatcher.getHandler();
		Message eventMessage = Message.obtain(mainHandler, 18);
		eventMessage.obj = event;
		mainHandler.sendMessage(eventMessage);
	}

}
