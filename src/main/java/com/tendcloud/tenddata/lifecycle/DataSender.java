/*
 * Schedules and performs uploads of queued analytics events on the SDK worker thread. Message
 * codes 1 to 4 (loop, resume, pause, right now) are posted to a SendHandler, which calls sendData
 * for each one. It reposts code 1 so the loop repeats every 2 minutes in the main process, or
 * every 30 minutes in a process whose name contains a colon. sendData drains EventStore, gzips and
 * posts the JSON, and flushes the store on success. On any failure it may record an environment
 * event.
 */
package com.tendcloud.tenddata.lifecycle;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.util.Log;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

import org.json.JSONObject;

import com.tendcloud.tenddata.SdkContext;

public final class DataSender {
     /**
      * SendHandler indexes this array by Message.what, so message codes must stay within 0..4.
      */
     static final String messageNames[] = { "unknow", "Loop", "Resume", "Pause", "Right Now" };
    
	static Random random = null;
	private static Handler handler = null;
	static {
		handler = new SendHandler(SdkContext.workerThread.getLooper());
		random = new Random();
	}

	public static void initSendInterval(){
		boolean isService = isServiceProcess(SdkContext.getContext());
		if (!isService) {
			scheduleSend(120000);
			if(DebugLog.enabled){
				Log.i("TDGA", "init NORMAL_SEND_MESSAGE_INTERVAL");
			}
		} else {
			scheduleSend(1800000);
			if(DebugLog.enabled){
				Log.i("TDGA", "init SERVICE_SEND_MESSAGE_INTERVAL");
			}
		}
	}
	static void scheduleRetry() {
		scheduleSend(120000);
		// Drops any pending code 3, so only the resume send fires 3 s later.
		handler.removeMessages(3);
		handler.sendEmptyMessageDelayed(2, 3000L);
	}

	static synchronized void scheduleSend(int delayMillis) {
		// Keeps at most one pending loop message, so repeated calls never shorten the interval or
		// stack extra sends.
		if (!handler.hasMessages(1)) {
			handler.sendEmptyMessageDelayed(1, delayMillis);
		}
	}

	static boolean isServiceProcess(Context context) {

		boolean isService = false;
		try {
			ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
			List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
			if(list!=null){
				Iterator<ActivityManager.RunningAppProcessInfo> iterator = list.iterator();
				do {
					if (!iterator.hasNext()) {
						break;
					}
					ActivityManager.RunningAppProcessInfo processInfo = iterator.next();
					// The process is matched by pid. A process name containing ':' marks a
					// secondary process, such as one declared with android:process.
					if (android.os.Process.myPid() == processInfo.pid && processInfo.processName.contains(":")) {
						isService = true;
						break;
					}
				} while (true);
			}
		} catch (Exception e) {
			return isService;
		}
		return isService;
	}

	static void scheduleDelayedSend() {
		handler.sendEmptyMessageDelayed(3, 3000L);
	}

	public static void sendNow() {
		handler.sendEmptyMessage(4);
	}

	static void sendData() {
		boolean success = false;
		try {
			if (!TelephonyUtils.isNetworkConnected(SdkContext.context)) {
				String[] logArgs = { "Network is not connected!" };
				DebugLog.trace();
				return;
			}
			
			if (SdkContext.context == null) {
				String[] logArgs = { "TalkingDataGA.sContext is null..." };
				DebugLog.trace();
				return;
			}

			List eventList = EventStore.drainEvents();
			new PostDataPackage();
			// Posts even when no events were drained, as long as TelephonyUtils.isSimReady holds.
			if (eventList != null || TelephonyUtils.isSimReady(SdkContext.context)) {
				String json = PostDataPackage.buildPostData(eventList);
				success = GzipUploader.post(json);
				if (success) {
					PostDataPackage.flushEventStore();
					if (DebugLog.enabled) {
						String[] logArgs = { "success post:\n" + new JSONObject(json).toString(4) };
						DebugLog.trace();
					}
				} else {
					PostDataPackage.noOp();
				}
				DebugLog.log("Send success : " + success);
			}
		} catch (Throwable e) {
			DebugLog.error("Send error : " + e.getMessage());
			if (DebugLog.enabled) {
				e.printStackTrace();
			}
		} finally {
			// The early returns leave success false, so an attempt made while offline or without a
			// context also reaches recordEnvironment.
			if (!success) {
				recordEnvironment();
			}
		}
	}
	
	static void recordEnvironment() {
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int probabilityThreshold = 200;
		// Hours 1 to 6 use a threshold of 200 and all other hours use 950. With nextInt(1000), an
		// event is recorded on about 20.1% or 95.1% of calls; for example, a draw of 500 at 3 a.m.
		// is skipped.
		if (hour <= 0 || hour > 6) {
			probabilityThreshold = 950;
		}
		int probability = random.nextInt(1000);

		if (probability <= probabilityThreshold) {
			TreeMap<String, Object> params = new TreeMap<String, Object>();
			String loc = LocationUtils.getLocation(SdkContext.getContext());
			params.put("loc", loc);
			params.put("net", TelephonyUtils.getNetworkType(SdkContext.getContext()).toString());
			if (probability % 4 == 0) {
				SdkContext.getContext();
				Long[][] ruas = new Long[3][];
				params.put("ruas", Arrays.toString(ruas[0]));
				params.put("ras", Arrays.toString(ruas[1]));
			}
			SdkContext.sendEvent("__tx.env", params);
		}
	}
}
