/*
 * Handles SDK messages one at a time on the looper it is given, switching on msg.what. Event
 * messages are stored through EventStore, and some are followed at once by DataSender.send. Codes
 * 1 and 2 drive resume and pause for both the sender and the session clock. Codes 12 and 14 close
 * the current session and open one for a new player, and 100 does first-start work. Any exception
 * is logged and dropped so the looper keeps running.
 */
package com.tendcloud.tenddata.lifecycle;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tendcloud.tenddata.PlayerInfo;
import com.tendcloud.tenddata.SdkCore;
import com.tendcloud.tenddata.SessionRecord;

final class MainHandler extends Handler {

	MainHandler(Looper looper) {
		super(looper);
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			// Until the SDK is initialized or started, only message 100 passes; everything else is
			// dropped with an error log.
			if (!SdkCore.isInitialized() && !SdkCore.started && msg.what != 100) {
				DebugLog.error("SDK not initialized. TalkingDataGAHandler.handleMessage()");
				return;
			}
			boolean success = false;
			switch (msg.what) {
				case 8 :
				case 6 :
				case 18 :
					EventStore.saveEvent((Event) msg.obj);
					DataSender.send();
					break;

				case 1 :
					DataSender.onResume();
					SessionManager.checkSession();
					break;

				case 2 :
					DataSender.onPause();
					SessionManager.updateLastActive();
					break;

				case 4 :
				case 5 :
				case 9 :
				case 10 :
				case 11 :
				case 13 :
				case 15 :
				case 16 :
				case 17 :
					success = EventStore.saveEvent((Event) msg.obj);
					// After a push token is saved, the token is also cached in shared preferences
					// under channel plus app ID.
					if (msg.what == 16 && success) {
						PushTokenEvent tokenEvent = (PushTokenEvent) msg.obj;
						PrefsReader.putString(SdkCore.context, "TalkingData_Push_SharedPreferences", tokenEvent.getChannel() + tokenEvent.getAppId(), tokenEvent.getDeviceToken());
					}
					break;

				case 12 :
					SessionManager.handleRecord((SessionRecord) msg.obj);
					DataSender.send();
					break;

				case 14 :
					SessionManager.stopSession(PlayerInfo.current, (PlayerInfo) msg.obj);
					// Stored after stopSession, so the player record carries the ID of the session
					// that was just opened.
					EventStore.saveEvent(new PlayerInfoEvent(SessionManager.sessionId, (PlayerInfo) msg.obj));
					break;

				case 7 :
					PaymentEvent paymentEvent = (PaymentEvent) msg.obj;
					paymentEvent.setStatus(PaymentStatus.SUCCESS);
					EventStore.saveEvent(paymentEvent);
					DataSender.send();
					break;

				case 100 :
					long now = System.currentTimeMillis();
					// A zero first-start time marks the first launch. Storing the time sends every
					// later launch down the other branch.
					if (SessionPrefs.getFirstStartTime() == 0L) {
						EventStore.saveEvent(new GameStartEvent());
						SessionPrefs.setFirstStartTime(now);
					} else
						EventSanitizer.process(new GameStartEvent());

					final UpdateManager updateManager = new UpdateManager();
					try {
						updateManager.loadPlugin(SdkCore.context, "ga-dyn-act", DynamicUpdateConfigImpl.class, "com.tendcloud.tenddata.ota.az");
					} catch (Exception e) {
						if (DebugLog.enabled)
							e.printStackTrace();
					}

					// The request runs off the handler thread so network latency never holds up
					// message handling.
					if (TelephonyUtils.isNetworkAvailable(SdkCore.context))
						new Thread(new ExtraAddressTask()).start();
					break;

				default :
					break;
			}
		} catch (Exception e) {
			DebugLog.error("MainHandler handleMessage() error : " + e.getMessage());
			e.printStackTrace();
		}
	}
}
