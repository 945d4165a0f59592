/*
 * Sets Glide's disk cache to 100 MiB (104,857,600 bytes) in the app's internal cache directory and
 * its in-memory LRU cache to 50 MiB.
 */
package com.garbedor.snap.util.glide

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.module.AppGlideModule

class BcpAppGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 100 MB
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, 100 * 1024 * 1024))
        builder.setMemoryCache(LruResourceCache(50 * 1024 * 1024))
    }
}
