/*
 * A lazily created, process-wide singleton that reads the host app's PackageInfo once and serves
 * its version code, version name, install and update times and label. Every getter calls
 * loadPackageInfo first. A failed load leaves the cache null, so the next call tries again, and
 * each getter falls back to -1, "unknown" or null instead of throwing.
 */
package com.tendcloud.tenddata.lifecycle;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppPackageInfo {
     /**
      * volatile so that the double-checked lock in getInstance publishes a fully built instance.
      */
     private static volatile AppPackageInfo instance = null;
     private PackageInfo packageInfo = null;
     
     public static  AppPackageInfo getInstance() {
          if (instance == null) {
               synchronized (AppPackageInfo.class) {
                    if (instance == null) {
                         instance = new AppPackageInfo();
                    }
               }
          }
          return instance;
     }
     
     private AppPackageInfo() {
          
     }
     
     /**
      * synchronized so that concurrent first calls fetch PackageInfo only once. Also returns true
      * when the value is already cached.
      */
     private synchronized boolean loadPackageInfo(Context context) {
          boolean successful = true;
          try {
               if(packageInfo==null) {
                    packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
               }
          } catch (Throwable e) {
               successful = false;
          }
          return successful;
     }
     
     public final String getPackageName(Context context) {
          if( context==null ) {
               return null;
          } else {
               loadPackageInfo(context);
               // The result comes from the Context itself; the load only fills the cache.
               return context.getPackageName();
          }
     }
     
     public final int getVersionCode(Context context) {
          int result = -1;
          if( context!=null ) {
               try {
                    if( loadPackageInfo(context)  ) {
                         result = packageInfo.versionCode;
                    }
               } catch (Throwable e) {}
          }
          return result;
     }
     
     public final String getVersionName(Context context) {
          String result = "unknown";
          try {
               if( context==null ) {
                    result = "unknown";
               } else if( loadPackageInfo(context) ){
                    // Reached only when the load succeeded; if it failed, the initial "unknown" is
                    // returned.
                    result = packageInfo.versionName;
               }
          } catch (Throwable e) {}
          return result;
     }
     
     public final long getFirstInstallTime(Context context) {
          try {
               if( context!=null ) {
                    if( loadPackageInfo(context)  ) {
                         // Install and update times are returned only when
                         // VersionUtils.isAtLeast(9) holds; otherwise the result is -1.
                         if( VersionUtils.isAtLeast(9) ) {
                              return packageInfo.firstInstallTime;
                         }
                    }
               }
          } catch (Throwable e) {}
          return -1;
     }
     
     public final long getLastUpdateTime(Context context) {
          try {
               if( context!=null ) {
                    if( loadPackageInfo(context)  ) {
                         if( VersionUtils.isAtLeast(9) ) {
                              return packageInfo.lastUpdateTime;
                         }
                    }
               }
          } catch (Throwable e) {}
          return -1;
     }
     
     public final String getAppLabel(Context context) {
          try {
               if( context!=null ) {
                    loadPackageInfo(context);
                    // The label comes from ApplicationInfo, so it does not depend on the cached
                    // PackageInfo.
                    return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
               }
          } catch (Throwable e) {}
          return null;
     }
     
}
