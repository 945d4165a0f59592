/*
 * Declares one hook that hands an activity Context to an implementation.
 */
package com.garbedor.snap.nav.download;

import android.content.Context;

public interface DownloadInitializer {

    void attachActivity(Context activity);
}
