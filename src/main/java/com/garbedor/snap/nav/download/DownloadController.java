/*
 * Declares how downloads of a MediaStream are gated by canDownload, started by enqueue with three
 * callbacks taking Float, Integer and Long values, and followed through trackProgress.
 */
package com.garbedor.snap.nav.download;

import kotlin.jvm.functions.Function1;

import download.task.DownloadTask;

import kotlin.Triple;
import kotlin.Unit;

import streams.MediaStream;

public interface DownloadController {

    void trackProgress(DownloadTask task);

    boolean canDownload(MediaStream resource);

    /**
     * Returns the started task, which can later be passed to trackProgress.
     */
    DownloadTask enqueue(MediaStream resource, Triple<? extends Function1<? super Float, Unit>,
            ? extends Function1<? super Integer, Unit>, ? extends Function1<? super Long, Unit>> listener);
}
