/*
 * Base activity that fetches an app config before showing ads, a rating prompt and update or
 * notification hooks, and extracts video links by running a page script in a WebView. setupWebView
 * preloads the script page chosen by ScriptLoader, onPageFinished marks it ready, and requestVideo
 * then waits, reloads the page or injects the script at once. The page answers through getData,
 * which cancels the 6500 ms timeout and hands a VideoInfo or a failure to the ExtractCallback set
 * by startExtract. The flags pendingConfig, pendingResume and pendingDialog hold work until the
 * config arrives or the activity is resumed, while preloading, lastLoadTime and pendingLoad track
 * whether the page is ready.
 */
package com.garbedor.mutils;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;

import com.codemybrainsout.ratingdialog.RatingDialog;

import java.util.ArrayList;
import java.util.Date;

import app.notices.AdConfig;
import app.notices.AppUtils;
import app.notices.BillingManager;
import app.notices.ConfigListener;
import app.notices.ConfigManager;
import app.notices.NotificationsActivity;
import app.notices.RateResources;
import app.notices.StringRes;

import media.DownloadType;
import extractor.ExtractCallback;
import extractor.ScriptConfig;
import extractor.ScriptLoader;
import extractor.ScriptSource;
import model.VideoInfo;
import media.VideoQuality;
import extractor.VideoResponse;
import model.VideoDetail;

public abstract class WebScriptActivity extends BaseAdActivity {
    /**
     * Ten minutes in milliseconds (600000); requestVideo reloads pages from some script sources
     * once they are older than this.
     */
    private static final Long RELOAD_INTERVAL = 600000L;

    private Handler timeoutHandler;
    private Runnable timeoutTask;
    protected WebView webView;

    private String videoUrl;
    private ScriptConfig scriptConfig;
    /**
     * pendingDialog and pendingResume defer the retry dialog and applyConfig until onPostResume;
     * pendingConfig marks a start that found no config, so a progress dialog is up and the rating
     * dialog and ads wait for the fetch.
     */
    private boolean pendingDialog = false, pendingConfig = false, pendingResume = false;
    /**
     * Time the script page finished loading plus 500 ms; 0 means no loaded page, which makes
     * requestVideo load one first.
     */
    private Long lastLoadTime = 0L;
    /**
     * pendingLoad marks a video request waiting for the page to finish; preloading marks a page
     * load in progress.
     */
    private boolean pendingLoad = false;
    private boolean preloading = false;

    // ────────────────────────────────────────────────────────────────────────────
    // Setup
    // ────────────────────────────────────────────────────────────────────────────

    private void resetScript() {
        // Called after a timeout: ScriptLoader moves to another script, whose page is then loaded
        // with lastLoadTime cleared, so requests wait until onPageFinished marks it ready.
        AppUtils.log(getClass(),"Change script");
        ScriptLoader.switchScript(this);
        scriptConfig = ScriptLoader.getScript(this);
        preloading = true;
        lastLoadTime = 0L;
        webView.loadUrl(scriptConfig.url_web);
    }

    private boolean checkStoragePermission() {
        int level = Build.VERSION.SDK_INT;
        // Storage permission is requested only on API 23 through 29; on other levels this returns
        // true without asking.
        if (level >= Build.VERSION_CODES.M && level <= Build.VERSION_CODES.Q) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                // Request code 1 is matched in onRequestPermissionsResult, which continues with
                // loadAdsAndContinue or exits; false tells startWithPermissions to stop here.
                androidx.core.app.ActivityCompat.requestPermissions(this,permissions, 1);
                return false;
            }
        }
        return true;
    }

    protected void startWithPermissions() {
        if (!checkStoragePermission()) {
            return;
        }
        loadAdsAndContinue();
    }

    private void runWhenResumed() {
        // Posts applyConfig to the main looper when resumed, since this is called from the config
        // listener; otherwise onPostResume runs it later.
        if (isResumed)
            new Handler(Looper.getMainLooper()).post(this::applyConfig);
        else
            pendingResume = true;
    }

    private void exitApp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // finishAffinity closes this activity and those below it in the same task.
            this.finishAffinity();
        } else {
            finish();
        }
    }

    // ────────────────────────────────────────────────────────────────────────────
    // Ads
    // ────────────────────────────────────────────────────────────────────────────

    private void loadAdsAndContinue() {

        // Without a cached config, ads and the rating dialog wait: pendingConfig is set and a
        // progress dialog shown until applyConfig or the retry dialog clears it.
        if (AdsManager.getInstance() == null
                || AdsManager.getInstance().getConfig() == null) {
            pendingConfig = true;
            showProgress("");
        } else {
            AdConfig configApp = AdsManager.getInstance().getConfig();
            if (AdsManager.adsEnabled) {
                showAd(configApp);
            }
            AdsManager.getInstance().setConfig(configApp);
            showRatingDialog();
        }

        // The config is fetched on every start, even when a cached one was used above; on success
        // ads are shown again with the new config and it is stored before applyConfig runs.
        ConfigManager.getInstance().fetch(this, new ConfigListener() {
            @Override
            public void onFailure() {
                runOnUiThread(() -> {
                    // Only a start that had no config shows the retry dialog; with a cached config
                    // a failed fetch is ignored.
                    if (pendingConfig) {
                        pendingConfig = false;

                        showRetryDialog();
                    }
                });
            }

            @Override
            public void onSuccess(AdConfig config) {

                runOnUiThread(() -> {
                    if (AdsManager.adsEnabled) {
                        showAd(config);
                    }
                    AdsManager.getInstance().updateConfig(WebScriptActivity.this, config);
                });

                runWhenResumed();
            }
        });
    }

    protected abstract void setupAds();

    protected abstract void showAd(AdConfig config);

    protected abstract void showBanner();

    private void showRatingDialog() {

        // The rating dialog is offered until the isRate preference exists; onRateResult writes it
        // on the first rating change.
        if (!preferences.contains("isRate")) {
            new RatingDialog.Builder(this)
                    .session(2)
                    .threshold(4F)
                    .title("How was your experience with us?")
                    .titleTextColor(RateResources.titleColor)
                    .positiveButtonText("Not Now")
                    .negativeButtonText("Never")
                    .positiveButtonTextColor(RateResources.positiveColor)
                    .negativeButtonTextColor(RateResources.negativeColor)
                    .ratingBarColor(RateResources.ratingColor)
                    .onRatingChanged(this::onRateResult)
                    .onRatingBarFormSumbit(this::onRateSubmitted)
                    .build()
                    .show();
        }
        // Billing and ads start here whether or not the rating dialog was shown, so they wait for
        // a config just as the dialog does.
        BillingManager.getInstance().init(this);
        setupAds();
    }

    private void onRateResult(float rating, boolean can) {
        preferences.edit().putBoolean("isRate", true).apply();
        // When the dialog passes can as true, AdsManager opens app rating.
        if (can)
            AdsManager.getInstance().rateApp();
    }

    private void onRateSubmitted(String rating) {
        Toast.makeText(this, "Thanks for your review!", Toast.LENGTH_SHORT).show();
    }

    private void applyConfig() {
        AdConfig configApp = AdsManager.getInstance().getConfig();

        // An is_noti of 3 opens NotificationsActivity with notify set to disable and returns, so
        // pendingConfig stays set and the progress dialog is not hidden here.
        if (configApp.is_noti == 3) {
            Intent notifyActivity = new Intent(this, NotificationsActivity.class);
            notifyActivity.putExtra("notify", "disable");
            this.startActivity(notifyActivity);
            return;
        }

        if (configApp.new_noti) {
            onNewNotification();
        }

        // A version code below min_build forces the update, one below only current_build suggests
        // it; e.g. version 10 with min_build 12 gives true, with min_build 8 and current_build 11
        // gives false.
        if (configApp.min_build > AppUtils.getVersionCode(this)) {
            onUpdateRequired(true);
        } else  if (configApp.current_build > AppUtils.getVersionCode(this)) {
            onUpdateRequired(false);
        }

        if (configApp.is_ads) {
            showBanner();
        }

        // pendingConfig is true only when the start had to wait, so this finishes that start:
        // progress hidden, then rating dialog, billing and ads.
        if (pendingConfig) {
            pendingConfig = false;
            hideProgress();
            showRatingDialog();
            AppUtils.log(getClass(),"getConfigApp done!");
        } else {
            AppUtils.log(getClass(),"save ConfigApp done!");
        }
    }

    protected abstract void onNewNotification();

    protected abstract void onUpdateRequired(boolean must);

    // ────────────────────────────────────────────────────────────────────────────
    // Script & WebView
    // ────────────────────────────────────────────────────────────────────────────

    private ExtractCallback extractCallback = null;

    /**
     * Page script calls this as browser.getData through addJavascriptInterface; WebView runs such
     * calls off the main thread, so all UI work is posted with runOnUiThread.
     */
    @JavascriptInterface
    public void getData(String data) {
        // A reply arrived, so the 6500 ms abort from startScriptLoad is cancelled before it can
        // report a second failure.
        if (timeoutHandler != null && timeoutTask != null) {
            try {
                timeoutHandler.removeCallbacks(timeoutTask);
                timeoutHandler = null;
                timeoutTask = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Runnable runnable;
        // The page script reports its own timeout as time_out; that fails the request and switches
        // to another script.
        if ("time_out".equals(data)) {
            runnable = this::onTimeout;
        } else {
            // After any other reply the page is reloaded, so the next request waits for
            // onPageFinished and runs on a fresh page.
            runOnUiThread(this::reloadWebsite);

            com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
            try {
                // The reply is parsed as VideoResponse JSON; both stream URLs become HD entries
                // sharing the thumbnail, and the VideoInfo keeps the requested videoUrl.
                VideoResponse response = gson.fromJson(data, VideoResponse.class);
                // Empty data or JSON null parses to null, which is a parse failure too.
                if (response == null) throw new JsonSyntaxException("No video response");
                ArrayList<VideoDetail> streams = new ArrayList<>();
                streams.add(new VideoDetail(response.urlStream, VideoQuality.HD, response.thumb));
                streams.add(new VideoDetail(response.urlStream2, VideoQuality.HD, response.thumb));
                VideoInfo video = new VideoInfo(videoUrl, DownloadType.TIKTOK, streams, response.title, response.thumb);
                runnable = () -> deliverVideo(video);
            } catch (JsonSyntaxException parseErr) {
                // Malformed JSON reports failure to the callback without switching scripts.
                runnable = this::onParseFailed;
            }
        }
        runOnUiThread(runnable);
        AppUtils.log(getClass(),data);
    }

    private void onTimeout() {
        if (extractCallback != null) {
            extractCallback.onFailure(null);
        }
        // The page is reloaded through resetScript, which also changes the script source.
        resetScript();
    }

    private void reloadWebsite() {
        preloading = true;
        lastLoadTime = 0L;
        webView.loadUrl(scriptConfig.url_web);
    }

    private void deliverVideo(VideoInfo video) {
        if (extractCallback != null) {
            extractCallback.onDetail(video);
        }
    }

    private void onParseFailed() {
        if (extractCallback != null) {
            extractCallback.onFailure(null);
        }
    }

    private void startScriptLoad() {
        AppUtils.log(getClass(),"Load script download " + scriptConfig.url_web);
        // js_script is a format string; the URL is escaped first so only letters, digits and the
        // listed URL characters reach the script unchanged.
        webView.loadUrl(String.format(scriptConfig.js_script, escapeForScript(videoUrl)));
        // The timeout of an earlier extraction is cancelled before its fields are replaced below.
        if (timeoutHandler != null && timeoutTask != null) {
            timeoutHandler.removeCallbacks(timeoutTask);
        }
        // If getData does not clear this within 6500 ms, it fails the request, stops the page load
        // and switches script.
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                AppUtils.log(getClass(),"many time request 6500ms");
                runOnUiThread(this::abortLoad);
            }
            private void abortLoad() {
                if (extractCallback != null) {
                    extractCallback.onFailure(null);
                }
                if (webView != null) {
                    webView.stopLoading();
                }
                resetScript();
            }
        };
        // A new handler for each load; getData and onDestroy remove the task through these fields.
        timeoutHandler = new Handler(Looper.getMainLooper());
        timeoutHandler.postDelayed(timeoutTask, 6500);
    }

    private static String escapeForScript(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            // Letters, digits and common URL punctuation pass through; any other char becomes a
            // backslash, u and four hex digits, e.g. a space (0x20) gives hex 20, padded by
            // "0000".substring(2) to 0020. A char is 16 bits, so hex never exceeds four digits and
            // substring never goes negative.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || ":/.?=&-_%#~+,@!*;".indexOf(c) >= 0) {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u").append("0000".substring(hex.length())).append(hex);
            }
        }
        return sb.toString();
    }

    private void showRetryDialog() {
        // The dialog is shown only while resumed; otherwise pendingDialog makes onPostResume show
        // it.
        if (isResumed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Closes the progress dialog from loadAdsAndContinue; Retry starts that whole
                    // sequence again.
                    progressDialog.dismiss();
                    new androidx.appcompat.app.AlertDialog.Builder(WebScriptActivity.this)
                            .setTitle(StringRes.errorTitle)
                            .setMessage(StringRes.errorMessage)
                            .setPositiveButton(StringRes.retry, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                    loadAdsAndContinue();
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert)
                            .setCancelable(false).create().show();
                }
            });
        } else {
            pendingDialog = true;
        }
    }

    private void setupWebView(Context context) {
        webView = new WebView(this);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        // The activity itself is the bridge object, so page script reaches getData as
        // browser.getData.
        webView.addJavascriptInterface(this, "browser");
        scriptConfig = ScriptLoader.getScript(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                AppUtils.log(getClass(),"Preload onPageFinished " + url);
                // Waits 500 ms after the page finishes before marking it ready and running a
                // waiting request.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        preloading = false;
                        lastLoadTime = new Date().getTime();
                        if (pendingLoad) {
                            pendingLoad = false;
                            startScriptLoad();
                        }
                    }
                }, 500);
            }
        });
        // Preloading starts at once, so a request made before the page finishes only sets
        // pendingLoad.
        preloading = true;
        lastLoadTime = 0L;
        webView.loadUrl(scriptConfig.url_web);
    }

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);

        setupWebView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        // Removing the pending timeout stops abortLoad from running after the activity is
        // destroyed.
        if (timeoutHandler != null && timeoutTask != null) {
            timeoutHandler.removeCallbacks(timeoutTask);
            timeoutHandler = null;
            timeoutTask = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (webView != null) {
            webView.onResume();
        }
        // Only one deferred action runs per resume; a pending retry dialog goes first and
        // pendingResume stays set for a later resume.
        if (pendingDialog) {
            pendingDialog = false;
            showRetryDialog();
        } else if (pendingResume) {
            pendingResume = false;
            runWhenResumed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty result, as from a cancelled request, counts as denial; only the first
            // permission, write storage, is checked.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, StringRes.permissionDenied, 0).show();
                exitApp();
            } else {
                loadAdsAndContinue();
            }
        }
    }

    // ────────────────────────────────────────────────────────────────────────────
    // Extraction
    // ────────────────────────────────────────────────────────────────────────────

    protected void startExtract(String url, ExtractCallback callback) {
        // A later call replaces the callback, and replies already in flight then reach the new
        // one.
        extractCallback = callback;
        requestVideo(url);
    }

    private void requestVideo(String videoUrl) {
        this.videoUrl = videoUrl;
        String reason;
        // Four cases: a page still loading queues the request; no loaded page loads one and
        // queues; a TIK_MATE or SSS_TIK page older than RELOAD_INTERVAL is reloaded and queued;
        // otherwise the script runs now. E.g. loaded at time t and requested at t plus 700000 ms,
        // 700000 exceeds 600000, so the page reloads.
        if (preloading) {
            pendingLoad = true;
            reason = "Website not completed";
        } else if (lastLoadTime == 0L) {
            pendingLoad = true;
            preloading = true;
            webView.loadUrl(scriptConfig.url_web);
            reason = "Website not preloaded";
        } else if ((scriptConfig.source == ScriptSource.TIK_MATE
                || scriptConfig.source == ScriptSource.SSS_TIK)
                && new Date().getTime() - lastLoadTime > RELOAD_INTERVAL) {
            // these sources reload the page once it is older than RELOAD_INTERVAL
            pendingLoad = true;
            preloading = true;
            webView.loadUrl(scriptConfig.url_web);
            reason = "Website reload by time";
        } else {
            startScriptLoad();
            return;
        }
        AppUtils.log(getClass(),reason);
    }
}
