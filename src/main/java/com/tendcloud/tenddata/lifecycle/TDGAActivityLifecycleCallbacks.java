/*
 * An activity lifecycle listener that acts only on pause and resume. Each of these calls
 * DebugLog.trace, then passes the application context and the activity's local class name to g.b
 * on pause or to g.a on resume. Exceptions from either path are caught and traced, and every other
 * callback is empty. The static pauseHandled flag is the only state it keeps.
 */
package com.tendcloud.tenddata.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import com.tendcloud.tenddata.g;

public class TDGAActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
  /**
   * Static, so shared by every instance; stays false until a pause completes without an exception.
   */
  public static boolean pauseHandled = false;

  @Override
  public void onActivityCreated(Activity activity, Bundle bundle)
  {
  }

  @Override
  public void onActivityDestroyed(Activity activity)
  {
  }

  @Override
  public void onActivityPaused(Activity activity)
  {
    // Exceptions are caught so a failure here does not reach lifecycle dispatch; Errors still
    // propagate.
    try
    {
      // the log message is built but not handed to the logger
      String[] message = { "Lifecycle callback TDGAActivityLifecycleCallbacks.onActivityPaused." };
      DebugLog.trace();
      g.b(activity.getApplicationContext(), activity.getLocalClassName());
      // This line runs only after g.b returns normally, so a throwing g.b leaves the flag at its
      // previous value.
      pauseHandled = true;
      return;
    }
    catch (Exception e)
    {
      String[] message = { "TDGAActivityLifecycleCallbacks.onActivityPaused", e.getMessage() };
      DebugLog.trace();
    }
  }

  @Override
  public void onActivityResumed(Activity activity)
  {
    try
    {
      // the log message is built but not handed to the logger
      String[] message = { "Lifecycle callback TDGAActivityLifecycleCallbacks.onActivityResumed." };
      DebugLog.trace();
      // Unlike pause, resume leaves the flag pauseHandled unchanged.
      g.a(activity.getApplicationContext(), activity.getLocalClassName());
      return;
    }
    catch (Exception e)
    {
      String[] message = { "TDGAActivityLifecycleCallbacks.onActivityResumed", e.getMessage() };
      DebugLog.trace();
    }
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle)
  {
  }

  @Override
  public void onActivityStarted(Activity activity)
  {
  }

  @Override
  public void onActivityStopped(Activity activity)
  {
  }
}
