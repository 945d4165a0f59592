/*
 * Extends DownloadInitializer with queries and changes over download records, listed as pending or
 * completed tasks and identified by pairs of a long id and a string.
 */
package com.garbedor.snap.nav.download;

import java.util.List;

import download.task.DownloadTask;

import kotlin.Pair;

public interface DownloadRepository extends DownloadInitializer {
    boolean openFile(String path, String mimeType);

    boolean removeRecord(Pair<Long, String> fullRecord);

    List<DownloadTask> getPending();

    boolean deleteAll(List<Pair<Long, String>> entries);

    List<DownloadTask> getCompleted();

    boolean addAll(List<Pair<Long, String>> records);

    boolean exists(String url);
}
