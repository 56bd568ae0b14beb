/*
 * Exercises DiskLruCache on a temporary folder through three helpers: put writes value 0 through
 * an editor and commits, write fills value 0 of an editor, and get reads value 0 from a snapshot,
 * or null. The tests check that the journal is read back by a later open, that each key has only
 * one editor at a time, commit against abort, removal, and least-recently-used eviction once the
 * total size passes the limit.
 */
package com.obsalor.qunayuehui.cache;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/** DiskLruCache, the store under JsonCache. */
public class DiskLruCacheTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The journal is read back by open(): entries, removals, unfinished edits; another app version starts empty. */
    @Test
    public void journalIsReadBackOnOpen() throws IOException {
        File dir = tmp.getRoot();
        // Arguments are directory, app version, values per entry and maximum size in bytes.
        DiskLruCache cache = DiskLruCache.open(dir, 1, 1, 100);
        put(cache, "a", "alpha");
        put(cache, "b", "beta");
        put(cache, "c", "gamma");
        cache.remove("c");
        // Edit d is written but never committed, as if the process died mid-edit.
        write(cache.edit("d"), "crash");
        cache.flush();

        DiskLruCache reopened = DiskLruCache.open(dir, 1, 1, 100);
        assertEquals("alpha", get(reopened, "a"));
        assertEquals("beta", get(reopened, "b"));
        assertNull(get(reopened, "c"));
        // Reopening drops the unfinished edit d and deletes its temporary file, so d can still be
        // written later.
        assertNull(get(reopened, "d"));
        assertFalse(new File(dir, "d.0.tmp").exists());
        put(reopened, "d", "delta");
        assertEquals("delta", get(reopened, "d"));
        // Opening with app version 2 starts empty, so the entry written under version 1 is not
        // found.
        assertNull(get(DiskLruCache.open(dir, 2, 1, 100), "a"));
    }

    /** One editor per key; commit publishes, abort keeps the old value or drops a new entry; remove. */
    @Test
    public void editCommitAbortAndRemove() throws IOException {
        DiskLruCache cache = DiskLruCache.open(tmp.getRoot(), 1, 1, 100);
        Editor editor = cache.edit("k");
        // While an editor for k is open, a second edit on k returns null.
        assertNull(cache.edit("k"));
        write(editor, "one");
        editor.commit();
        editor = cache.edit("k");
        write(editor, "two");
        // Uncommitted writes stay invisible: readers keep the committed value.
        assertEquals("one", get(cache, "k"));
        editor.abort();
        assertEquals("one", get(cache, "k"));
        editor = cache.edit("new");
        write(editor, "x");
        // Aborting the first edit of a new key leaves no entry behind.
        editor.abort();
        assertNull(get(cache, "new"));
        assertTrue(cache.remove("k"));
        assertNull(get(cache, "k"));
        // remove returns false once the key is gone.
        assertFalse(cache.remove("k"));
    }

    /** Over maxSize, the least recently used entry is evicted. */
    @Test
    public void trimEvictsLeastRecentlyUsed() throws IOException {
        // The limit is 10 bytes and each value takes 4.
        DiskLruCache cache = DiskLruCache.open(tmp.getRoot(), 1, 1, 10);
        put(cache, "a", "1111");
        put(cache, "b", "2222");
        get(cache, "a");
        // c brings the total to 12 bytes, over the 10-byte limit; evicting b brings it back to 8,
        // leaving a and c.
        put(cache, "c", "3333");
        // flush runs before the checks so the eviction has already happened.
        cache.flush();
        assertNull(get(cache, "b"));
        assertEquals("1111", get(cache, "a"));
        assertEquals("3333", get(cache, "c"));
    }

    private static void put(DiskLruCache cache, String key, String value) throws IOException {
        Editor editor = cache.edit(key);
        write(editor, value);
        editor.commit();
    }

    private static void write(Editor editor, String value) throws IOException {
        try (OutputStream out = editor.newOutputStream(0)) {
            out.write(value.getBytes(UTF_8));
        }
    }

    private static String get(DiskLruCache cache, String key) throws IOException {
        // The snapshot is closed even when the key is absent and get returns null.
        try (Snapshot snapshot = cache.get(key)) {
            return snapshot == null ? null : new String(snapshot.getInputStream(0).readAllBytes(), UTF_8);
        }
    }
}
