/*
 * Runs on the worker looper that DataSender creates and triggers one send for every message code.
 */
package com.tendcloud.tenddata.lifecycle;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.tendcloud.tenddata.SdkContext;

final class SendHandler extends Handler {
	SendHandler(Looper looper) {
		super(looper);
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			// A what outside 0..4 throws here and is caught below, so no send happens.
			String[] logArgs = { "Send data handler message what : " + DataSender.messageNames[msg.what] };
			DebugLog.trace();
			DataSender.sendData();
			boolean isService;
			switch (msg.what) {
			// Only the loop message reschedules. The current message is already dequeued, so the
			// hasMessages(1) check in scheduleSend passes and the next tick is queued.
			case 1:
				isService = DataSender.isServiceProcess(SdkContext.getContext());
				if(!isService){
					DataSender.scheduleSend(120000);
					if(DebugLog.enabled){
						Log.i("TDGA","NORMAL_SEND_MESSAGE_INTERVAL");
					}
				}else{
					DataSender.scheduleSend(1800000);
					if(DebugLog.enabled){
						Log.i("TDGA","SERVICE_SEND_MESSAGE_INTERVAL");
					}
				}
				return;
			}
		} catch (Exception e) {
			DebugLog.error("Post handleMessage() error : " + e.getMessage());
			e.printStackTrace();
		}
	}
}
