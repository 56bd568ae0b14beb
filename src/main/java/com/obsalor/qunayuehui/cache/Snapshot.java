/*
 * Gives read access to an entry's values as one open stream per value, in value-index order. close
 * closes them all and skips any failure, so a caller should close the snapshot when it is done
 * reading.
 */
package com.obsalor.qunayuehui.cache;

import java.io.Closeable;
import java.io.InputStream;

/**
 * A snapshot of the values of an entry.
 */
public final class Snapshot implements Closeable
{
	private final String				key;
	private final long					sequenceNumber;
	private final InputStream[]	streams;
	final DiskLruCache				cache;

	Snapshot(DiskLruCache cache, String key, long sequenceNumber, InputStream[] streams)
	{
		this.cache = cache;
		this.key = key;
		this.sequenceNumber = sequenceNumber;
		this.streams = streams;
	}

	/**
	 * Returns the input stream for the value at {@code index}.
	 */
	public InputStream getInputStream(int index)
	{
		return streams[index];
	}

	@Override public void close()
	{
		for (InputStream in : streams)
		{
			DiskLruCache.closeQuietly(in);
		}
	}
}
