package com.torvalia.ptgandroid.util.updateapk;

import java.io.File;

/**
 * Download events of UpdateApp, delivered on the main thread.
 */
public interface UpdateListener {
    void start();

    /**
     * Percent downloaded, 0 to 100.
     */
    void progress(int progress);

    void downFinish(File file);

    void downFail(Throwable e);
}
