/*
 * Measures and clears the app's internal cache directory, plus the external one when storage is
 * mounted. getTotalCacheSize sums both trees with getDirSize and formats the byte count with
 * formatSize. clearCache removes both trees, including the directories themselves, through
 * deleteDir.
 */
package com.obsalor.qunayuehui.support;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils
{
    /**
     * 计算总共缓存的大小
     */
    public static long getDirSize(File file)
    {
        long size = 0;
        try
        {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++)
            {
                if (fileList[i].isDirectory())
                {
                    size = size + getDirSize(fileList[i]);
                }
                else
                {
                    size = size + fileList[i].length();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return size;
    }

    // 传递进来的是B为单位
    public static String formatSize(double size)
    {
        // Picks the first unit whose next larger unit would be below 1. For 1536 bytes, kiloByte
        // is 1.5 and megaByte is about 0.0015, giving "1.50KB". For 3,145,728 bytes, megaByte is 3
        // and gigaByte is below 1, giving "3.00MB". Sizes under 1 KB still show in KB, so 512
        // gives "0.50KB".
        double kiloByte = size / 1024;
        double megaByte = kiloByte / 1024;
        if (megaByte < 1)
        {
            // Going through Double.toString starts the BigDecimal from the double's shortest
            // decimal form before rounding half up to two places.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1)
        {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1)
        {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    // 获取缓存总大小
    // Context.getExternalCacheDir() --> SDCard/Android/data/你的应用包名/cache/目录，一般存放临时缓存数据
    public static String getTotalCacheSize(Context context)
    {
        long cacheSize = getDirSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED))
        {
            // The external cache counts only while external storage is mounted.
            cacheSize += getDirSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }

    // 清除缓存
    public static void clearCache(Context context)
    {
        // 清除data/data/package_name/cache下面的内容
        deleteDir(context.getCacheDir());
        // 清除sd/Android/data/package_name/cache下面的内容
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED))
        {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static boolean deleteDir(File dir)
    {
        // Deletes children depth first and stops at the first one that cannot be deleted, leaving
        // the rest in place. A plain file skips the loop and is deleted directly. null gives
        // false.
        if (dir != null && dir.isDirectory())
        {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++)
            {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success)
                {
                    return false;
                }
            }
        }
        // The directory is now empty so delete it
        return dir != null && dir.delete();
    }
}
