/*
 * Small static helpers: debug logging tagged with the caller's simple class name, the installed
 * version code, and purchase flags read from the preferences that ConfigManager writes.
 */
package app.notices;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.pm.PackageInfoCompat;

import com.garbedor.mutils.AdsManager;

public final class AppUtils {
    public static void log(Class<?> owner, String message) {
        // String.valueOf keeps a null message from reaching Log.d and logs it as the text null.
        Log.d(owner.getSimpleName(), String.valueOf(message));
    }

    public static int getVersionCode(Context context) {
        try {
            // The long version code is cast to int, which keeps its lower 32 bits. A failed
            // package lookup returns 0, which is below any positive build number in AdConfig.
            return (int) PackageInfoCompat.getLongVersionCode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Whether ConfigManager.setPurchased recorded this product. */
    static boolean isPurchased(Context context, String productId) {
        return context.getSharedPreferences(AdsManager.PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean("purchased_" + productId, false);
    }

    public static boolean hasRemoveAds(Context context) {
        return isPurchased(context, "remove_ads");
    }

    public static boolean isPremium(Context context) {
        return isPurchased(context, "premium");
    }

    /** The paste button reads the clipboard; a true answer would fetch the sample link. */
    public static boolean hasClipboard() {
        return false;
    }
}
