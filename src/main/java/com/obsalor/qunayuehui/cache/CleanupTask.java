/*
 * Runs as a Callable to trim a DiskLruCache and to rebuild its journal when the cache reports one
 * is needed, holding the cache's lock throughout.
 */
package com.obsalor.qunayuehui.cache;

import java.io.IOException;
import java.util.concurrent.Callable;

class CleanupTask implements Callable {

    final DiskLruCache cache;

    CleanupTask(DiskLruCache cache) {
        this.cache = cache;
    }

    /**
     * Trims the cache and rebuilds the journal when needed.
     */
    public Void runCleanup() throws IOException {
        synchronized (cache) {
            // With no journal writer there is nothing to trim or record, so it returns at once.
            if (cache.journalWriter == null) {
                return null;
            }
            cache.trimToSize();
            if (cache.journalRebuildRequired()) {
                cache.rebuildJournal();
                cache.redundantOpCount = 0;
            }
        }
        return null;
    }

    @Override
    public Object call() throws IOException {
        return runCleanup();
    }
}
