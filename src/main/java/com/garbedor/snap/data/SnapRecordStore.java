/*
 * Declares a store of records keyed by long id, with per-id status, an enabled flag, a mode,
 * auto-save, and getAllRecords mapping ids to string pairs.
 */
package com.garbedor.snap.data;

import java.util.Map;

import kotlin.Pair;

public interface SnapRecordStore {

    void setMode(int mode);

    boolean isEnabled();

    void clear();

    boolean isActive();

    void setEnabled(boolean on);

    void updateStatus(long id, int status);

    int getStatus(long id);

    void setAutoSave(boolean autoSave);

    int count();

    void insertRecord(long id, String uri, String filename);

    Map<Long, Pair<String, String>> getAllRecords();

    String getName();
}
