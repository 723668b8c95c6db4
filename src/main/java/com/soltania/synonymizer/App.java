/*
 * Records the application instance and passes it to Prefs.init, so preference reads and writes
 * work before any activity is created.
 */
package com.soltania.synonymizer;

import android.app.Application;

public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Prefs.init(instance);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
