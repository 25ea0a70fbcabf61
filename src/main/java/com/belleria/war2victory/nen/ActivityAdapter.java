/*
 * Connects a platform callback interface to an Android activity: it keeps the activity given by
 * updateMainActivity, builds and initializes a payment handler once the script side reports ready,
 * and forwards pay requests for a single channel id on the UI thread. The static instance lets
 * readDefaultWIDFromInnerMemory reach that stored activity, so updateMainActivity must run before
 * any other call.
 */
package com.belleria.war2victory.nen;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import d.JsonParser;
import r.PlatformCallback;
import r.ScriptCallback;
import y.PaymentHandler;

public class ActivityAdapter implements PlatformCallback {
    private PaymentHandler mPayment;
    private Activity mActivity;

    /**
     * Only the first constructed adapter is stored here, and later constructions never replace it.
     */
    private static ActivityAdapter instance;

    public ActivityAdapter() {
        if (instance == null) {
            instance = this;
        }
    }

    static public String byte2hex(byte[] b) { // 二进制转字符串
        String hs = "";
        String stmp = "";

        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF turns a negative byte into 0 to 255, and a one-digit result gets a
            // leading zero, so -1 gives "ff" and 10 gives "0a".
            stmp = (Integer.toHexString(b[n] & 0XFF));
            if (stmp.length() == 1) hs = hs + "0" + stmp;
            else hs = hs + stmp;
        }
        return hs;
    }

    public static String readDefaultWIDFromInnerMemory() {
        WidReader reader = new WidReader(instance.mActivity);
        byte[] widbytes = null;
        widbytes = reader.read();
        String retval = "";
        try {
            // An empty string is returned when the read yields null, no bytes, or a leading zero
            // byte.
            if (widbytes != null && widbytes.length > 0 && widbytes[0] != 0) {
                retval = byte2hex(widbytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retval;
    }

    @Override
    public void updateMainActivity(Activity activity) {
        mActivity = activity;
        return;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void initializeAfterScriptReady(String jsonstring, ScriptCallback callback) {
        mPayment = new PaymentHandler();
        mPayment.init(mActivity);
        callback.onReady(1);
    }

    @Override
    public void signInAccount(String params) {
        return;
    }

    @Override
    public void signOutAccount(String params) {

    }

    @Override
    public void startPay(String payload) {
        // The channel id is parsed on the calling thread, and payloads for any other channel are
        // silently ignored.
        final String channelId = JsonParser.parse(payload).getString("pay_channel_id");
        final String myPayload = payload;
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if(channelId.equals("001001003")){
                        mPayment.pay(myPayload);
                    }
                } catch (Exception e) {
                    Log.e("W2GR", "SOMETHING ERROR DURING PAYMENT:" + myPayload, e);
                }
            }
        });
    }
}
