// Stand-in for the Chartboost SDK: logs each call under "Chartboost"; its pages are plain dialogs.
package com.chartboost.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public final class Chartboost {
    private static Activity activity;
    private static ChartboostDelegate delegate;

    /**
     * appId and appSignature are ignored here, whereas the real SDK uses them to start its
     * session.
     */
    public static void startWithAppId(Activity a, String appId, String appSignature) {
        activity = a;
        log("startWithAppId");
    }

    public static void setDelegate(ChartboostDelegate d) {
        delegate = d;
        log("setDelegate");
    }

    public static void onCreate(Activity a) { log("onCreate"); }
    public static void onStart(Activity a) { log("onStart"); }
    public static void onResume(Activity a) { log("onResume"); }
    public static void onPause(Activity a) { log("onPause"); }
    public static void onStop(Activity a) { log("onStop"); }
    public static void onDestroy(Activity a) { log("onDestroy"); }

    public static void cacheInterstitial(String location) { log("cacheInterstitial " + location); }
    public static void cacheRewardedVideo(String location) { log("cacheRewardedVideo " + location); }

    public static void showInterstitial(String location) {
        show("showInterstitial " + location, () -> delegate.didDismissInterstitial(location));
    }

    public static void showMoreApps(String location) {
        show("showMoreApps " + location, () -> delegate.didDismissMoreApps(location));
    }

    private static void show(String call, Runnable onDismiss) {
        log(call);
        new AlertDialog.Builder(activity).setTitle(call).setOnDismissListener(d -> onDismiss.run()).show();
    }

    private static void log(String call) {
        Log.i("Chartboost", call);
    }
}
