/*
 * Holds the Context that subclasses use to start activities; attachActivity must be called before
 * any such use, or reading the lateinit field throws.
 */
package com.garbedor.snap.nav.download

import android.content.Context

abstract class DownloadContextHolder {
    protected lateinit var activity: Context

    fun attachActivity(activity: Context) {
        this.activity = activity
    }
}
