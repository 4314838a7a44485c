/*
 * An Application subclass whose onCreate only runs the default startup.
 */
package com.obrenia.cv.maker.design.AppConfig;

import android.app.Application;

public class AppInstance extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
