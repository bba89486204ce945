/*
 * Runs when the app process starts. It stores the application context in a static field for
 * getContext, adds the Android log adapter to Logger, gives DemoCache the context and the saved
 * NIM account, and sets up Picasso.
 */
package com.lorvabex.yuedian.setting;

import android.app.Application;
import android.content.Context;

import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.Utils.SharedPreferencesUtils;
import com.netease.nim.demo.DemoCache;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * 应用入口: logging, the NIM account restored from the saved login, and Picasso's image server.
 */
public class BaseApplication extends Application {

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context, not the Application itself, is kept; getContext returns null
        // until this line has run.
        sContext = getApplicationContext();
        Logger.addLogAdapter(new AndroidLogAdapter());
        DemoCache.setContext(this);
        // Restores the NIM account saved under "WYYaccid"; if the key was never saved, the default
        // is used.
        DemoCache.setAccount((String) SharedPreferencesUtils.getParam(this, "WYYaccid", ""));
        OtherUtils.initPicasso(this);
    }
}
