package com.garbedor.snap.nav.download;

import ab.l_2;

import download.task.DownloadTask;

import sa.r_2;
import sa.v_2;

import streams.MediaStream;

public interface DownloadController {

    void cancel(DownloadTask pendingTask);

    boolean canDownload(MediaStream resource);

    /**
     * Returns the started task, which can later be passed to cancel.
     */
    DownloadTask enqueue(MediaStream resource, r_2<? extends l_2<? super Float, v_2>,
            ? extends l_2<? super Integer, v_2>, ? extends l_2<? super Long, v_2>> listener);
}
