package com.renmelix.birthdayvideomaker;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import unnamed.AppFileUtils;
import unnamed.ProgressReceiver;

/**
 * The application: holds the app-wide render state and creates the app's folder.
 */
public class MyApplication extends Application {
    public static boolean isStopped;
    // static, so that one set through any instance, such as SplashActivity's own, holds app-wide
    public static ProgressReceiver progressReceiver;

    public void setProgressReceiver(ProgressReceiver receiver) {
        progressReceiver = receiver;
    }

    public void initialize(Context context) {
        AppFileUtils.baseDirectory.mkdirs();
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
