/*
 * Encodes a bitmap as PNG bytes held in memory, optionally recycling the bitmap afterwards.
 */
package com.obsalor.qunayuehui.support;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils
{
    public static byte[] compressToPng(Bitmap bitmap, boolean recycleBitmap)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Recycling happens after compress has written the pixels into baos; a caller that passes
        // true must not use the bitmap again.
        if (recycleBitmap)
        {
            bitmap.recycle();
        }
      
        byte[] data = baos.toByteArray();
        try
        {
            baos.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
      
        return data;
    }
}
