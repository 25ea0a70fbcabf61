/*
 * Handler that calls x's step on its looper's thread for every message, ignoring the message's
 * contents.
 */
package com.tendcloud.tenddata.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class y extends Handler {
  y(Looper looper)
  {
    super(looper);
  }

  @Override
  public final void handleMessage(Message msg)
  {
    try
    {
      x.access$000();
      return;
    }
    catch (Throwable throwable)
    {
      // Throwables are swallowed; a stack trace is printed only when ad.b is true.
      if (ad.b)
        throwable.printStackTrace();
    }
  }
}
