/*
 * Stores cache values as files in one directory and keeps a journal so that the index survives
 * restarts. open replays the journal through readJournal and processJournal, or rebuilds it from
 * nothing. After that, get, edit, remove and completeEdit append lines as they work, and size and
 * redundantOpCount follow every change. When the cache is too big or the journal too redundant, a
 * CleanupTask is submitted to the single background thread. Public operations synchronize on the
 * cache, and journalWriter must be set before any of them runs.
 */
package com.obsalor.qunayuehui.cache;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A cache of files on disk, bounded by total size and evicted least recently
 * used first. Each entry has {@code valueCount} values, one file each.
 *
 * <p>State is kept in a journal, one operation a line after a header:
 * <pre>
 *     libcore.io.DiskLruCache
 *     1
 *     appVersion
 *     valueCount
 *
 *     DIRTY key             an edit of key has started
 *     CLEAN key len0 len1   the edit was published (or aborted on a readable entry)
 *     REMOVE key            the entry was removed (or its first edit aborted)
 *     READ key              the entry was read (only moves it in LRU order)
 * </pre>
 */
public final class DiskLruCache
{
	/**
	 * These header lines and operation words are the journal format; changing them makes existing
	 * journals fail to parse, which wipes them on open.
	 */
	private static final String MAGIC = "libcore.io.DiskLruCache";
	private static final String VERSION = "1";
	private static final String CLEAN = "CLEAN";
	private static final String DIRTY = "DIRTY";
	private static final String REMOVE = "REMOVE";
	private static final String READ = "READ";

	/**
	 * Keys must not hold spaces or line breaks, because journal lines are split on spaces and read
	 * line by line.
	 */
	private static final Charset US_ASCII = Charset.forName("US-ASCII");

	/** Redundant journal lines tolerated before the journal is rebuilt. */
	private static final int REDUNDANT_OP_COMPACT_THRESHOLD = 2000;

	final File directory;
	/**
	 * Fixed number of values per entry; every CLEAN line must carry exactly this many lengths.
	 */
	final int valueCount;
	private final File journalFile;
	private final File journalFileTmp;
	private final int appVersion;
	/**
	 * Limit in bytes, compared with size after each edit and in trimToSize.
	 */
	private final long maxSize;

	/** Sum of the clean lengths of all entries. */
	private long size = 0;

	/** Appends to the journal; null only while the cache is being opened. */
	Writer journalWriter;

	/** Journal lines that a rebuild would drop. */
	int redundantOpCount;

	/** Entries in access order: least recently used first. */
	private final LinkedHashMap<String, Entry> lruEntries = new LinkedHashMap<String, Entry>(0, 0.75f, true);

	/** Given to each published edit; handed to snapshots. */
	private long nextSequenceNumber = 0;

	/** One background thread, which exits when idle. */
	private final ThreadPoolExecutor executorService = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());
	private final CleanupTask cleanupTask = new CleanupTask(this);

	private DiskLruCache(File directory, int appVersion, int valueCount, long maxSize)
	{
		this.directory = directory;
		this.appVersion = appVersion;
		this.valueCount = valueCount;
		this.maxSize = maxSize;
		this.journalFile = new File(directory, "journal");
		this.journalFileTmp = new File(directory, "journal.tmp");
	}

	/**
	 * Opens the cache in {@code directory}, creating it if needed. A journal
	 * that cannot be read wipes the directory and starts an empty cache.
	 */
	public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException
	{
		DiskLruCache cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
		if (cache.journalFile.exists())
		{
			try
			{
				// readJournal fills lruEntries, processJournal drops unfinished edits and totals
				// size, and only then is an appending writer opened.
				cache.readJournal();
				cache.processJournal();
				cache.journalWriter = newJournalWriter(cache.journalFile);
				return cache;
			}
			catch (IOException e)
			{
				// Corrupt: start over in an empty directory.
				deleteContents(directory);
			}
		}

		directory.mkdirs();
		// A new object is made because the failed attempt may have left entries and a partial size
		// in the old one.
		cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
		cache.rebuildJournal();
		return cache;
	}

	private void readJournal() throws IOException
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(journalFile), US_ASCII));
		try
		{
			// A journal from another app version or value count counts as corrupt.
			for (String expected : header())
			{
				if (!expected.equals(reader.readLine()))
				{
					throw new IOException("unexpected journal header");
				}
			}

			int lineCount = 0;
			String line;
			while ((line = reader.readLine()) != null)
			{
				readJournalLine(line);
				lineCount++;
			}
			// Every line beyond one per live entry is redundant: 10 journal lines for 3 entries
			// give 7.
			redundantOpCount = lineCount - lruEntries.size();
		}
		finally
		{
			closeQuietly(reader);
		}
	}

	private void readJournalLine(String line) throws IOException
	{
		// A CLEAN line with valueCount 2 splits into four parts: the op, the key and two lengths.
		String[] parts = line.split(" ");
		if (parts.length < 2)
		{
			throw new IOException("unexpected journal line: " + line);
		}

		String op = parts[0];
		String key = parts[1];
		if (op.equals(REMOVE) && parts.length == 2)
		{
			lruEntries.remove(key);
			return;
		}

		// get() also moves the entry to the most recently used end, which is all READ needs.
		Entry entry = lruEntries.get(key);
		if (entry == null)
		{
			entry = new Entry(this, key);
			lruEntries.put(key, entry);
		}

		if (op.equals(CLEAN) && parts.length == 2 + valueCount)
		{
			entry.readable = true;
			entry.currentEditor = null;
			entry.setLengths(Arrays.copyOfRange(parts, 2, parts.length));
		}
		else if (op.equals(DIRTY) && parts.length == 2)
		{
			// A DIRTY with no later CLEAN or REMOVE leaves this editor set, and processJournal
			// treats that as an interrupted edit.
			entry.currentEditor = new Editor(this, entry);
		}
		else if (!(op.equals(READ) && parts.length == 2))
		{
			throw new IOException("unexpected journal line: " + line);
		}
	}

	/**
	 * Computes the size and drops entries whose edit never finished, with
	 * their files: their values cannot be trusted.
	 */
	private void processJournal()
	{
		// A leftover journal.tmp can only come from a rebuild that did not finish, and the real
		// journal has just been read.
		journalFileTmp.delete();
		for (Iterator<Entry> i = lruEntries.values().iterator(); i.hasNext();)
		{
			Entry entry = i.next();
			if (entry.currentEditor == null)
			{
				for (int t = 0; t < valueCount; t++)
				{
					size += entry.lengths[t];
				}
			}
			else
			{
				entry.currentEditor = null;
				for (int t = 0; t < valueCount; t++)
				{
					entry.getCleanFile(t).delete();
					entry.getDirtyFile(t).delete();
				}
				i.remove();
			}
		}
	}

	/**
	 * Writes a journal holding only the current state, replacing the old one.
	 */
	synchronized void rebuildJournal() throws IOException
	{
		// The old writer is closed first, because the journal file is about to be replaced.
		if (journalWriter != null)
		{
			journalWriter.close();
		}

		Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFileTmp), US_ASCII));
		try
		{
			for (String line : header())
			{
				writer.write(line + '\n');
			}
			for (Entry entry : lruEntries.values())
			{
				// An entry still being edited is written as DIRTY, so a crash before completeEdit
				// is still cleaned up on reopen.
				if (entry.currentEditor != null)
				{
					writer.write(DIRTY + ' ' + entry.key + '\n');
				}
				else
				{
					writer.write(CLEAN + ' ' + entry.key + entry.joinLengths() + '\n');
				}
			}
		}
		finally
		{
			writer.close();
		}

		// The whole new journal is written to journal.tmp and then renamed, so a crash while
		// writing leaves the old journal intact.
		replaceFile(journalFileTmp, journalFile);
		journalWriter = newJournalWriter(journalFile);
	}

	private String[] header()
	{
		// The empty string writes the blank line that ends the header.
		return new String[] { MAGIC, VERSION, Integer.toString(appVersion), Integer.toString(valueCount), "" };
	}

	private static Writer newJournalWriter(File journal) throws IOException
	{
		// true opens the file in append mode, so new lines follow the existing ones.
		return new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journal, true), US_ASCII));
	}

	/**
	 * Returns a snapshot of the entry for {@code key}, or null if it does not
	 * exist, is not readable yet, or one of its files is missing.
	 */
	public synchronized Snapshot get(String key) throws IOException
	{
		// The lookup also moves the entry to the most recently used end, because lruEntries is in
		// access order.
		Entry entry = lruEntries.get(key);
		if (entry == null || !entry.readable)
		{
			return null;
		}

		// All streams are opened before returning, so the snapshot keeps reading these files even
		// after a later edit renames new files over them.
		InputStream[] ins = new InputStream[valueCount];
		try
		{
			for (int i = 0; i < valueCount; i++)
			{
				ins[i] = new FileInputStream(entry.getCleanFile(i));
			}
		}
		catch (FileNotFoundException e)
		{
			for (InputStream in : ins)
			{
				closeQuietly(in);
			}
			return null;
		}

		// Each READ line becomes redundant once the journal is rebuilt, hence the count.
		redundantOpCount++;
		journalWriter.write(READ + ' ' + key + '\n');
		if (journalRebuildRequired())
		{
			scheduleCleanup();
		}
		return new Snapshot(this, key, entry.sequenceNumber, ins);
	}

	/**
	 * Returns an editor for the entry {@code key}, or null if another edit of
	 * it is in progress.
	 */
	public synchronized Editor edit(String key) throws IOException
	{
		Entry entry = lruEntries.get(key);
		if (entry == null)
		{
			// A new key gets an entry at once; if the edit is never committed, completeEdit
			// removes that entry again.
			entry = new Entry(this, key);
			lruEntries.put(key, entry);
		}
		else if (entry.currentEditor != null)
		{
			return null;
		}

		Editor editor = new Editor(this, entry);
		entry.currentEditor = editor;

		// Flush so that a crash during the edit leaves a DIRTY line to clean up.
		journalWriter.write(DIRTY + ' ' + key + '\n');
		journalWriter.flush();
		return editor;
	}

	/**
	 * Publishes ({@code success}) or drops the dirty files of an edit.
	 */
	synchronized void completeEdit(Editor editor, boolean success) throws IOException
	{
		Entry entry = editor.entry;
		// An editor whose edit has already ended no longer matches, so a second commit or abort
		// throws.
		if (entry.currentEditor != editor)
		{
			throw new IllegalStateException();
		}

		// A value left without a file would make get() fail, so such a commit is aborted.
		for (int i = 0; success && i < valueCount; i++)
		{
			// For example, with valueCount 2, committing a new entry after writing only value 0
			// aborts, because value 1 has neither file.
			if (!entry.getDirtyFile(i).exists() && !entry.getCleanFile(i).exists())
			{
				success = false;
			}
		}

		for (int i = 0; i < valueCount; i++)
		{
			File dirty = entry.getDirtyFile(i);
			if (success && dirty.exists())
			{
				File clean = entry.getCleanFile(i);
				// size moves by the change in length; for example, a value growing from 100 to 150
				// bytes adds 50.
				replaceFile(dirty, clean);
				long oldLength = entry.lengths[i];
				long newLength = clean.length();
				entry.lengths[i] = newLength;
				size = size - oldLength + newLength;
			}
			else
			{
				// Without a dirty file, the clean value (if any) is kept.
				dirty.delete();
			}
		}

		redundantOpCount++;
		entry.currentEditor = null;
		if (entry.readable || success)
		{
			entry.readable = true;
			journalWriter.write(CLEAN + ' ' + entry.key + entry.joinLengths() + '\n');
			if (success)
			{
				// Only a published edit gets a new number, so snapshots taken before it hold an
				// older one.
				entry.sequenceNumber = nextSequenceNumber++;
			}
		}
		else
		{
			lruEntries.remove(entry.key);
			journalWriter.write(REMOVE + ' ' + entry.key + '\n');
		}
		// Flushed so that the CLEAN or REMOVE line is on disk before the caller continues.
		journalWriter.flush();

		if (size > maxSize || journalRebuildRequired())
		{
			scheduleCleanup();
		}
	}

	/**
	 * Runs {@link CleanupTask} on the background thread.
	 */
	@SuppressWarnings("unchecked")
	private void scheduleCleanup()
	{
		executorService.submit(cleanupTask);
	}

	/**
	 * True when the journal has enough redundant lines to be worth rebuilding.
	 */
	boolean journalRebuildRequired()
	{
		// Both bounds must hold: with 5000 entries, a rebuild waits for 5000 redundant lines, not
		// 2000.
		return redundantOpCount >= REDUNDANT_OP_COMPACT_THRESHOLD && redundantOpCount >= lruEntries.size();
	}

	/**
	 * Removes the entry for {@code key} and its files. Returns false if there
	 * is no such entry or it is being edited.
	 */
	public synchronized boolean remove(String key) throws IOException
	{
		Entry entry = lruEntries.get(key);
		if (entry == null || entry.currentEditor != null)
		{
			return false;
		}

		for (int i = 0; i < valueCount; i++)
		{
			File file = entry.getCleanFile(i);
			if (file.exists() && !file.delete())
			{
				throw new IOException("failed to delete " + file);
			}
			size -= entry.lengths[i];
			entry.lengths[i] = 0;
		}

		redundantOpCount++;
		journalWriter.write(REMOVE + ' ' + key + '\n');
		lruEntries.remove(key);

		// Not on size: trimToSize() calls this while the cache is still too big.
		if (journalRebuildRequired())
		{
			scheduleCleanup();
		}
		return true;
	}

	/**
	 * Trims the cache to its maximum size and writes the journal to disk.
	 */
	public synchronized void flush() throws IOException
	{
		// Trimming can append REMOVE lines, so the flush comes after it.
		trimToSize();
		journalWriter.flush();
	}

	/**
	 * Evicts least recently used entries until the size fits. Entries being
	 * edited are skipped.
	 */
	synchronized void trimToSize() throws IOException
	{
		while (size > maxSize)
		{
			String victim = null;
			// The first entry in iteration order is the least recently used, so each pass evicts
			// the oldest entry not being edited.
			for (Entry entry : lruEntries.values())
			{
				if (entry.currentEditor == null)
				{
					victim = entry.key;
					break;
				}
			}
			if (victim == null)
			{
				// When every entry is being edited, nothing can be evicted, so size can stay above
				// maxSize until those edits finish.
				return;
			}
			remove(victim);
		}
	}

	/**
	 * Renames {@code from} to {@code to}, replacing it where rename does not.
	 */
	private static void replaceFile(File from, File to) throws IOException
	{
		// A plain rename is tried first; if it fails, the target is deleted and the rename tried
		// once more, and an exception is thrown if that also fails.
		if (!from.renameTo(to) && !(to.delete() && from.renameTo(to)))
		{
			throw new IOException("failed to rename " + from + " to " + to);
		}
	}

	/**
	 * Deletes the files in {@code dir}; the cache keeps no subdirectories.
	 */
	private static void deleteContents(File dir)
	{
		File[] files = dir.listFiles();
		// listFiles gives null when dir does not exist or cannot be listed, and that counts as
		// nothing to delete.
		if (files != null)
		{
			for (File file : files)
			{
				file.delete();
			}
		}
	}

	static void closeQuietly(Closeable closeable)
	{
		if (closeable != null)
		{
			try
			{
				closeable.close();
			}
			catch (IOException ignored)
			{
			}
		}
	}
}
