/*
 * Holds the bookkeeping for one key of a DiskLruCache: a length per value file, whether it has
 * been published, the edit in progress and the last committed sequence number. Journal lengths are
 * parsed by setLengths and written back by joinLengths. File names are built from the key plus the
 * value index.
 */
package com.obsalor.qunayuehui.cache;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

final class Entry
{
	final String key;

	/** Lengths of this entry's files. */
	final long[] lengths;

	/** True if this entry has ever been published */
	boolean readable;

	/** The ongoing edit or null if this entry is not being edited. */
	Editor currentEditor;

	/** The sequence number of the most recently committed edit to this entry. */
	long sequenceNumber;

	/** The cache this entry belongs to. */
	final DiskLruCache cache;

	/**
	 * lengths gets one slot per cache value, so index i lines up with the files key.i and
	 * key.i.tmp.
	 */
	Entry(DiskLruCache cache, String key)
	{
		this.cache = cache;
		this.key = key;
		this.lengths = new long[cache.valueCount];
	}

	/**
	 * Set lengths using decimal numbers like "10123".
	 */
	void setLengths(String[] strings) throws IOException
	{
		// A line with the wrong number of fields, or with any field that is not a number, is
		// rejected as a whole.
		if (strings.length != cache.valueCount)
		{
			throw invalidLengths(strings);
		}

		try
		{
			for (int i = 0; i < strings.length; i++)
			{
				lengths[i] = Long.parseLong(strings[i]);
			}
		}
		catch (NumberFormatException e)
		{
			throw invalidLengths(strings);
		}
	}

	private IOException invalidLengths(String[] strings) throws IOException
	{
		throw new IOException("unexpected journal line: " + Arrays.toString(strings));
	}

	/**
	 * Returns the committed file for index {@code i}.
	 */
	public File getCleanFile(int i)
	{
		return new File(cache.directory, key + "." + i);
	}

	/**
	 * Each length gets a leading space, so lengths {10, 200} give " 10 200".
	 */
	public String joinLengths()
	{
		StringBuilder result = new StringBuilder();
		for (long size : lengths)
		{
			result.append(' ').append(size);
		}
		return result.toString();
	}

	/**
	 * Returns the temporary file for index {@code i}.
	 */
	public File getDirtyFile(int i)
	{
		return new File(cache.directory, key + "." + i + ".tmp");
	}
}
