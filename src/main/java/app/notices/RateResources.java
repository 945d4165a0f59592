/*
 * Four colour ids for the title, the positive and negative buttons and the stars, passed on
 * unchanged from R.
 */
package app.notices;

import com.devgrouph.savetikvideo.R;

/** The rating dialog's colour resources. */
public final class RateResources {
    public static final int titleColor = R.color.rate_title;
    public static final int positiveColor = R.color.rate_positive;
    public static final int negativeColor = R.color.rate_negative;
    public static final int ratingColor = R.color.rate_stars;
}
