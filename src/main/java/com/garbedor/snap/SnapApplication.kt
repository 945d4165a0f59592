/*
 * Sets up the process at startup: starts Koin with the Android context and a logger level, runs an
 * empty hook, then sets AdsManager fields and constructs it with this application. Once Koin is
 * running, CookieInitializer is given the value of the injected store's getName().
 */
package com.garbedor.snap

import android.app.Application
import com.garbedor.mutils.AdsManager
import com.garbedor.snap.data.SnapRecordStore
import di.konfModule
import logging.srcLoggerLevel
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import web.CookieInitializer

class SnapApplication : Application() {

    private val settings: SnapRecordStore by inject()

    override fun onCreate() {
        super.onCreate()
        // Koin must start before anything reads settings, because that property is resolved
        // through Koin on first access.
        initKoin()
        initReserved()
        configureAds()
    }

    private fun configureAds() {
        AdsManager.adsEnabled = false
        AdsManager.AID = "snap"
        AdsManager.uid = packageName
        AdsManager(this)
    }

    // Intentionally empty.
    private fun initReserved() {
    }

    private fun initKoin() {
        startKoin {
            androidContext(applicationContext)

            val level = srcLoggerLevel(false, Level.ERROR)
            androidLogger(level ?: Level.NONE)

            modules(konfModule)
        }
        CookieInitializer(this, settings.getName())
    }

}
