/*
 * Application entry point, built on MultiDexApplication, whose only startup work is starting the
 * OneSignal SDK with its default settings once per process.
 */
package com.dalrelix.advanced.free.music.player;

import android.support.multidex.MultiDexApplication;

import com.onesignal.OneSignal;

import unnamed.LocaleCodes;

public class VideoApplication extends MultiDexApplication implements LocaleCodes {
    protected static final String TAG = VideoApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();

        // OneSignal init
        OneSignal.startInit(this)
                .init();
    }
}
