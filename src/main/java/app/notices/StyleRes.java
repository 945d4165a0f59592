/*
 * One style id, the dialog theme, passed on unchanged from R.
 */
package app.notices;

import com.devgrouph.savetikvideo.R;

/** The app's styles as the ad and purchase screens name them. */
public final class StyleRes {
    public static final int dialog_theme = R.style.dialog_theme;
}
