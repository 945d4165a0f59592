package com.garbedor.snap.nav.download;

import java.util.List;

import download.task.DownloadTask;

import sa.m_2;

/**
 * Also a DownloadInitializer, so implementations take a Context through attachActivity too.
 */
public interface DownloadRepository extends DownloadInitializer {
    boolean updateName(String uri, String path);

    boolean removeRecord(m_2<Long, String> fullRecord);

    List<DownloadTask> getPending();

    boolean deleteAll(List<m_2<Long, String>> entries);

    List<DownloadTask> getCompleted();

    boolean addAll(List<m_2<Long, String>> records);

    boolean exists(String url);
}
