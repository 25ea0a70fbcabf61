/*
 * Application entry point: runs AppInitializer, records the package name in AppInfo for later
 * readers such as the crash handler, then prepares and starts the services.
 */
package com.belleria.war2victory;

import android.app.Application;

import com.belleria.war2victory.service.ServiceManager;

/**
 * Main application class.
 */
public class GameApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new AppInitializer().init(getApplicationContext());
        AppInfo.packageName = getPackageName();
        initServices();
    }

    protected void initServices() {
        ServiceManager.prepare();
        ServiceManager.start(this);
    }
}
