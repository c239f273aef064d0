/*
 * Converts dp to whole pixels by scaling with the display density and rounding; 24 dp at density
 * 2.75 gives 66.
 */
package com.cyvilio.claphands.view.helps;

import android.content.Context;

/**
 * 尺寸换算。
 */
public class Utils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
