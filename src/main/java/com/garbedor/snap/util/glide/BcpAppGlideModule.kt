package com.garbedor.snap.util.glide

import android.content.Context
import com.bumptech.glide.GlideBuilder
import k2.f_2
import k2.g_2
import w2.a_2

class BcpAppGlideModule : a_2() {
    override fun b(context: Context, builder: GlideBuilder) {
        // 100 MB
        builder.b(f_2(context, 100 * 1024 * 1024))
        // Half the size above: 50 * 1024 * 1024 = 52,428,800 bytes.
        builder.c(g_2(50 * 1024 * 1024))
    }
}
