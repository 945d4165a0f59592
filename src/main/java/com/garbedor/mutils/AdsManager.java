/*
 * Holds the ad config and answers ad requests. The constructor restores the last cached config
 * from preferences and registers itself as the static instance; updateConfig replaces and persists
 * the config, while setConfig replaces it in memory only. No ad is loaded here, so readiness is
 * always false and each show call reports its outcome at once.
 */
package com.garbedor.mutils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;

import app.notices.AdCallback;
import app.notices.AdConfig;
import app.notices.AdFlowListener;

/**
 * The app's ads and its config: one instance per process, built by the application. The config is
 * cached as JSON in the PREFS_NAME preferences. While ads are disabled no ad is ever loaded.
 */
public class AdsManager {
    public static final String PREFS_NAME = "ads_prefs";
    private static final String KEY_CONFIG = "config";

    public static boolean adsEnabled = false;
    /** Who the app is to the config server; set before the instance is built. */
    public static String AID;
    public static String uid;

    private static AdsManager instance;

    private final Context context;
    private final Gson gson = new Gson();
    private AdConfig config;

    public AdsManager(Context context) {
        // Keeping the application context lets this singleton outlive any activity that built it.
        this.context = context.getApplicationContext();
        String cached = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_CONFIG, null);
        // With no cached config, config stays null until setConfig or updateConfig is called, so
        // callers of getConfig must handle null.
        config = cached == null ? null : gson.fromJson(cached, AdConfig.class);
        // The last constructed instance wins, and getInstance returns null before the first
        // construction.
        instance = this;
    }

    public static AdsManager getInstance() {
        return instance;
    }

    public AdConfig getConfig() {
        return config;
    }

    public void setConfig(AdConfig config) {
        this.config = config;
    }

    public void updateConfig(Context context, AdConfig config) {
        this.config = config;
        // apply writes in the background, so the in-memory field is current at once and the cache
        // is there after a restart.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_CONFIG, gson.toJson(config)).apply();
    }

    /** Opens the app's store page, on the web when no store app is there. */
    public void rateApp() {
        String id = context.getPackageName();
        try {
            // The store-app URI is tried first; with no app to handle it, the same id opens as a
            // web page. NEW_TASK is needed because the application context has no activity task.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public boolean isInterstitialReady() {
        return false;
    }

    public boolean isRewardedReady() {
        return false;
    }

    /** No interstitial is loaded, so the flow ends at once. */
    public void showInterstitial(Activity activity, AdCallback callback) {
        if (callback != null) callback.onAdFinished();
    }

    /** No rewarded ad is loaded: it cannot be shown. */
    public void showRewarded(Activity activity, AdFlowListener listener) {
        listener.onAdFailed();
    }

    public void handleBannerEvent() {
    }
}
