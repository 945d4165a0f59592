/*
 * Fetches the ad config and the notices on a new background thread for each call. Each builds its
 * URL on the calling thread, downloads the body with get, parses it with Gson and reports either a
 * result or a failure, never both. Purchases are booleans keyed by product id in the ads
 * preferences, and restoring asks BillingManager and returns to the UI thread before calling back.
 */
package app.notices;

import android.app.Activity;
import android.content.Context;

import com.devgrouph.savetikvideo.R;
import com.garbedor.mutils.AdsManager;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Talks to the config server (its address is the config_server setting): the ad config and the
 * notices come as JSON, off the main thread; the listeners are called on that thread.
 */
public final class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();
    private final Gson gson = new Gson();

    public static ConfigManager getInstance() {
        return instance;
    }

    public void fetch(Activity activity, ConfigListener listener) {
        String url = serverUrl(activity, "config");
        new Thread(() -> {
            AdConfig config;
            try {
                // Any exception, network or parse, ends as a failure. Gson returns null for an
                // empty body, and the null check below turns that into onFailure too.
                config = gson.fromJson(get(url), AdConfig.class);
            } catch (Exception e) {
                AppUtils.log(ConfigManager.class, "config failed: " + e);
                config = null;
            }
            if (config == null) listener.onFailure();
            else listener.onSuccess(config);
        }).start();
    }

    public void loadNotices(Activity activity, NoticesCallback callback) {
        String url = serverUrl(activity, "notices");
        new Thread(() -> {
            NoticesResult result;
            try {
                result = gson.fromJson(get(url), NoticesResult.class);
            } catch (Exception e) {
                AppUtils.log(ConfigManager.class, "notices failed: " + e);
                result = null;
            }
            // A body that parses but lacks the notices field gives a result whose notices are null
            // despite the Kotlin non-null type, so that case is checked here as well.
            if (result == null || result.getNotices() == null) callback.onFailure();
            else callback.onSuccess(result);
        }).start();
    }

    /** Records an owned product, which AppUtils.hasRemoveAds and isPremium then read. */
    public void setPurchased(Context context, String productId) {
        context.getSharedPreferences(AdsManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("purchased_" + productId, true).apply();
    }

    /** Succeeds only when billing says a product is owned. */
    public void restorePurchases(Activity activity, RestoreListener listener) {
        // Whatever thread BillingManager answers on, the listener runs on the Activity's UI
        // thread.
        BillingManager.getInstance().verifyPurchase(activity, owned -> activity.runOnUiThread(() -> {
            if (owned) listener.onSuccess();
            else listener.onFailure();
        }));
    }

    private static String serverUrl(Context context, String path) {
        try {
            // aid and uid are URL-encoded as query values. UTF-8 is always supported, but
            // URLEncoder declares a checked UnsupportedEncodingException, an IOException, hence
            // the rethrow.
            return context.getString(R.string.config_server) + "/" + path
                    + "?aid=" + URLEncoder.encode(String.valueOf(AdsManager.AID), "UTF-8")
                    + "&uid=" + URLEncoder.encode(String.valueOf(AdsManager.uid), "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both timeouts are 10 seconds, so a stalled server ends this worker with an IOException
        // instead of holding the thread.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            if (connection.getResponseCode() != 200) throw new IOException("HTTP " + connection.getResponseCode());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads 8 KB chunks until read returns -1 at the end of the stream, then decodes the
            // whole body as UTF-8.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        } finally {
            connection.disconnect();
        }
    }
}
