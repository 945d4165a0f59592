/*
 * Property delegate for one nullable SharedPreferences string key, read on each access with
 * defaultValue as the fallback.
 */
package com.garbedor.snap.data

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StringPreference(
    private val preferences: SharedPreferences,
    private val name: String,
    private val defaultValue: String?
) : ReadWriteProperty<Any, String?> {

    override fun getValue(thisRef: Any, property: KProperty<*>): String? {
        return preferences.getString(name, defaultValue)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        // Writing null removes the key, so the next read returns defaultValue again.
        preferences.edit { putString(name, value) }
    }
}
