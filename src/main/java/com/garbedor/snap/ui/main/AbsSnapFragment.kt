package com.garbedor.snap.ui.main

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Base [Fragment] that takes the [UrlFetcher] implemented by its host activity.
 */
abstract class AbsSnapFragment : androidx.fragment.app.Fragment() {

    protected lateinit var urlFetcher: UrlFetcher

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time, so any fragment that attaches has urlFetcher set.
        if (context !is UrlFetcher)
            throw IllegalArgumentException("the host activity must implement the interface UrlFetcher or it's derived class")
        urlFetcher = context
    }
}
