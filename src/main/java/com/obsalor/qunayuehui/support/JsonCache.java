/*
 * Stores JSON text on disk by key in one shared DiskLruCache that is opened lazily on the first
 * get or put. Each entry has a single value, written from the string's bytes and read back as
 * UTF-8. When the cache cannot be opened, get returns null, put does nothing, and the next call
 * tries to open it again.
 */
package com.obsalor.qunayuehui.support;

import android.content.Context;

import com.obsalor.qunayuehui.cache.DiskLruCache;
import com.obsalor.qunayuehui.cache.Editor;
import com.obsalor.qunayuehui.cache.Snapshot;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class JsonCache
{
    private static DiskLruCache diskCache = null;

    /**
     * Returns null when the cache is not open, the key has no entry, or reading fails. Any
     * exception is printed, not thrown.
     */
    public static String get(Context context, String key)
    {
        String json = null;
        ensureOpen(context);
        if (diskCache == null)
        {
            return null;
        }
        try
        {
            Snapshot snapshot = diskCache.get(key);
            if (snapshot == null)
            {
                json = null;
            }
            else
            {
                InputStream in = snapshot.getInputStream(0);
                json = readStream(in);
                snapshot.close();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return json;
    }

    private static String readStream(InputStream in) throws IOException
    {
    	ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int length;
        final int bufferSize = 1024;
        final byte[] buffer = new byte[bufferSize];
        while (true)
        {
            // Copies 1024-byte chunks until read returns -1, so content of any length is gathered
            // before it is decoded.
            length = in.read(buffer, 0, bufferSize);
            if (length != -1)
            {
                bos.write(buffer, 0, length);
            }
            else
            {
                break;
            }
		}
        return new String(bos.toByteArray(), "utf-8");
    }

    private static void ensureOpen(Context context)
    {
        if (diskCache == null)
        {
            final File directory = AppHelper.getCacheFile(context, "json");
            if (!directory.exists())
            {
                directory.mkdirs();
            }
            try
            {
                // Opens with the app's version code, one value per entry, and a size of 1024 ×
                // 1024 × 10 = 10,485,760 bytes.
                diskCache = DiskLruCache.open(directory, AppHelper.getVersionCode(context),
                        1, 1024 * 1024 * 10);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    public static void put(Context context, String key, String value)
    {
        ensureOpen(context);
        if (diskCache == null)
        {
            return;
        }
        try
        {
            // edit can return null, in which case nothing is written, but the flush below still
            // runs.
            Editor editor = diskCache.edit(key);
            if (editor != null)
            {
                // Commits only when the whole string was written and the stream closed; otherwise
                // the edit is aborted.
                if (writeString(editor.newOutputStream(0), value))
                {
                    editor.commit();
                }
                else
                {
                    editor.abort();
                }
            }
            diskCache.flush();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    private static boolean writeString(OutputStream out, String value)
    {
        try
        {
            out.write(value.getBytes());
            out.close();
            return true;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return false;
    }
}
