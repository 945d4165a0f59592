/*
 * Eleven string ids re-exported from R: the premium and restore titles, the purchase-result
 * messages, and the error, retry and permission-denied texts.
 */
package app.notices;

import com.devgrouph.savetikvideo.R;

/** The app's strings as the ad and purchase screens name them. */
public final class StringRes {
    public static final int premium_title = R.string.premium_title;
    public static final int restore_title = R.string.restore_title;
    public static final int already_purchased = R.string.already_purchased;
    public static final int purchase_canceled = R.string.purchase_canceled;
    public static final int purchase_success = R.string.purchase_success;
    public static final int purchase_failed = R.string.purchase_failed;
    public static final int restore_failed = R.string.restore_failed;
    /**
     * errorTitle and the names after it keep camel case as R has them, unlike the snake-case
     * purchase strings above.
     */
    public static final int errorTitle = R.string.errorTitle;
    public static final int errorMessage = R.string.errorMessage;
    public static final int retry = R.string.retry;
    public static final int permissionDenied = R.string.permissionDenied;
}
