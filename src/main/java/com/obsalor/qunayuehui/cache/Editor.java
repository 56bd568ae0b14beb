package com.obsalor.qunayuehui.cache;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Edits the values for an entry.
 */
public final class Editor {
    final DiskLruCache cache;
    final Entry entry;
    /**
     * Checked on commit: when true, the edit is aborted and the entry removed.
     */
    boolean hasErrors;

    Editor(DiskLruCache cache, Entry entry) {
        this.cache = cache;
        this.entry = entry;
    }

    /**
     * Returns a new unbuffered output stream to write the value at
     * {@code index}.
     */
    public OutputStream newOutputStream(int index) throws FileNotFoundException {
        synchronized (cache) {
            // Only the entry's current editor may write; any other editor throws.
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            // Writes go to the dirty file for this index, not to the live value.
            return new FaultHidingOutputStream(this, new FileOutputStream(entry.getDirtyFile(index)));
        }
    }

    /**
     * Commits this edit, or aborts it and removes the entry if writing failed.
     */
    public void commit() throws IOException {
        if (hasErrors) {
            // Abort first, then remove the key, so a failed write leaves no entry behind.
            cache.completeEdit(this, false);
            cache.remove(entry.key);
        } else {
            cache.completeEdit(this, true);
        }
    }

    /**
     * Aborts this edit.
     */
    public void abort() throws IOException {
        cache.completeEdit(this, false);
    }
}
