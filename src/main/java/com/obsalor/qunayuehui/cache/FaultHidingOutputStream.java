/*
 * Wraps a stream so that write, flush and close never throw. Any IOException instead sets
 * hasErrors on the owning Editor, which the editor can check once writing ends.
 */
package com.obsalor.qunayuehui.cache;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An output stream that drops IOExceptions.
 */
class FaultHidingOutputStream extends FilterOutputStream
{
	FaultHidingOutputStream(Editor editor, OutputStream out)
	{
		super(out);
		this.editor = editor;
	}
	
	final Editor editor;

	@Override public void close()
	{
		try
		{
			out.close();
		}
		catch (IOException e)
		{
			editor.hasErrors = true;
		}
	}

	@Override public void flush()
	{
		try
		{
			out.flush();
		}
		catch (IOException e)
		{
			editor.hasErrors = true;
		}
	}

	@Override public void write(int oneByte)
	{
		try
		{
			out.write(oneByte);
		}
		catch (IOException e)
		{
			editor.hasErrors = true;
		}
	}

	@Override public void write(byte[] buffer, int offset, int length)
	{
		try
		{
			// Passes the whole range on in one call rather than using FilterOutputStream's
			// byte-at-a-time default.
			out.write(buffer, offset, length);
		}
		catch (IOException e)
		{
			editor.hasErrors = true;
		}
	}
}
