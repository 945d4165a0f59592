/*
 * Re-exports the two dialog layouts' resource ids, passed on unchanged from R.
 */
package app.notices;

import com.devgrouph.savetikvideo.R;

/** The app's layouts as the ad and purchase screens name them. */
public final class LayoutRes {
    public static final int dialog_premium = R.layout.dialog_premium;
    public static final int dialog_restore = R.layout.dialog_restore;
}
