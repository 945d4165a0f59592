/*
 * Keeps two id-keyed maps, id to a (src, url) pair and id to an int status, as JSON strings in the
 * private "xnap" preferences, along with two boolean flags, an int and a read-only nullable
 * string. Each map is parsed once into a lateinit cache on first use, changed there, and rewritten
 * whole to its preference after every change. getAllRecords and the playMap getter are the only
 * loaders, and insertRecord, clear, updateStatus and getStatus call them first when the cache is
 * empty.
 */
package com.garbedor.snap.data

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import logging.Debug

class MapPrefsStore(context: Context) : SnapRecordStore {

    /**
     * The preference delegates below are given prefs when they are built, so the file is opened
     * during construction.
     */
    private val prefsLazy = lazy {
        context.getSharedPreferences("xnap", Context.MODE_PRIVATE)
    }
    private val prefs by prefsLazy

    private val storageReadRationalePref = BooleanPreference(prefs, "PREF_STORAGE_READ_RATIONALE", true)
    private var storageReadRationale by storageReadRationalePref
    private val storageWriteRationalePref = BooleanPreference(prefs, "PREF_STORAGE_WRITE_RATIONALE", true)
    private var storageWriteRationale by storageWriteRationalePref

    private val gson = Gson()

    /**
     * The "{}" default makes an unwritten map parse as empty.
     */
    private val mapTaskPref = StringPreference(prefs, "pref_map_thumb", "{}")
    private var storedMapTask by mapTaskPref
    private val mapPlayPref = StringPreference(prefs, "pref_map_play", "{}")
    private var storedMapPlay by mapPlayPref

    private val recaptchaPref = StringPreference(prefs, "recaptcha_cookies_key", null)
    private val recaptcha by recaptchaPref
    /**
     * count() returns -1 until setMode stores a value.
     */
    private val fileExistsPref = IntPreference(prefs, "pref_file_exists", -1)
    private var fileExists by fileExistsPref

    private lateinit var mMapTask: MutableMap<Long, Pair<String, String>>
    private lateinit var mMapPlay: MutableMap<Long, Int>

    override fun setMode(value: Int) {
        fileExists = value
    }

    override fun getName(): String? {
        return recaptcha
    }

    override fun isEnabled(): Boolean {
        return storageWriteRationale
    }

    override fun clear() {
        // Load the stored records first, as insertRecord does, so an unloaded map can be cleared.
        if (!::mMapTask.isInitialized) getAllRecords()
        mMapTask.clear()
        // playMap loads the status cache first if needed, and both maps are then saved as "{}".
        playMap.clear()
        saveTaskMap()
        savePlayMap()
    }

    override fun isActive(): Boolean {
        return storageReadRationale
    }

    override fun insertRecord(id: Long, src: String, url: String) {
        if (!::mMapTask.isInitialized) getAllRecords()
        // An existing id is overwritten.
        mMapTask[id] = Pair(src, url)
        saveTaskMap()
    }

    override fun setEnabled(value: Boolean) {
        storageReadRationale = value
    }

    override fun updateStatus(id: Long, p: Int) {
        ensurePlayMapLoaded()
        Debug.debug("----save---- p = $p ---  ")
        mMapPlay.put(id, p)
        savePlayMap()
    }

    override fun getStatus(id: Long): Int {
        ensurePlayMapLoaded()
        // Ids with no stored status read as 0.
        return mMapPlay[id] ?: 0
    }

    override fun getAllRecords(): Map<Long, Pair<String, String>> {
        // Returns the live cache, so callers see later inserts.
        if (::mMapTask.isInitialized) return mMapTask
        val mapText = taskMapText
        Debug.info("-----mapText = " + mapText + "-----")
        try {
            var json: MutableMap<Long, Pair<String, String>>? = null
            if (mapText != null) {
                json = gson.fromJson(mapText, taskMapType)
            }
            // Gson yields null for empty text, and that becomes an empty map.
            if (json == null) json = mutableMapOf()
            mMapTask = json
            return json
        } catch (e: Exception) {
            e.printStackTrace()
            return mutableMapOf()
        }
    }

    override fun count(): Int {
        return fileExists
    }

    override fun setAutoSave(value: Boolean) {
        storageWriteRationale = value
    }

    val playMap: MutableMap<Long, Int>
        get() {
            if (::mMapPlay.isInitialized) return mMapPlay
            val mapText = this.playMapText
            Debug.info("-----mapText = " + mapText + "-----")
            try {
                var json: MutableMap<Long, Int>? = null
                if (mapText != null) {
                    json = gson.fromJson(mapText, this.playMapType)
                }
                if (json == null) json = mutableMapOf()
                mMapPlay = json
                return json
            } catch (e: Exception) {
                e.printStackTrace()
                return mutableMapOf()
            }
        }

    /**
     * The TypeToken subclasses keep the full generic map types so Gson reads JSON object keys back
     * as Long. For example, {"5":{"first":"a","second":"b"}} becomes 5 to Pair("a","b").
     */
    private val taskMapType = TaskMapType().type

    private val playMapType = PlayMapType().type

    private fun ensurePlayMapLoaded() {

        // Reading playMap fills mMapPlay as a side effect.
        if (!::mMapPlay.isInitialized) playMap
    }

    private fun savePlayMap() {
        // Serializes the cache, so callers load it first because mMapPlay is lateinit.
        playMapText = gson.toJson(mMapPlay)
    }

    private fun saveTaskMap() {
        taskMapText = gson.toJson(mMapTask)
    }

    private var playMapText: String?
        get() = storedMapPlay
        set(mapText) {
            storedMapPlay = mapText
        }

    private var taskMapText: String?
        get() = storedMapTask
        set(mapText) {
            storedMapTask = mapText
        }

    private class TaskMapType : TypeToken<MutableMap<Long?, Pair<String?, String?>?>?>()

    private class PlayMapType : TypeToken<MutableMap<Long?, Int?>?>()
}
