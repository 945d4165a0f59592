/*
 * Re-exports six view ids under this package's names, so screens refer to IdRes instead of the
 * app's R; the values are whatever R holds.
 */
package app.notices;

import com.devgrouph.savetikvideo.R;

/** The app's ids as the ad and purchase screens name them. */
public final class IdRes {
    public static final int btn_premium = R.id.btn_premium;
    public static final int btn_remove_ads = R.id.btn_remove_ads;
    public static final int btn_restore = R.id.btn_restore;
    public static final int btn_restore_purchase = R.id.btn_restore_purchase;
    public static final int btn_verify = R.id.btn_verify;
    public static final int rl_one_time = R.id.rl_one_time;
}
