/*
 * Converts dp and sp lengths into whole pixels for the current display.
 */
package com.obsalor.qunayuehui.support;

import android.content.Context;

public class DensityUtil
{
    public static int dip2px(float dip, Context context)
    {
        // Adding 0.5 before the cast rounds: 3dp at density 1.5 gives 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(Context context, float sp)
    {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
