/*
 * Triggers device vibration through static calls; each vibrate call fetches the system vibrator
 * from the given context into a shared field, which stop cancels.
 */
package com.cyvilio.claphands.view.helps;

import android.content.Context;
import android.os.Vibrator;

/**
 * 震动帮助类
 */
public class VibrateHelp {
    private static Vibrator vibrator;

    /**
     * 简单震动，一个参数表示震动毫秒
     * @param context
     * @param millisecond
     */
    public static void vSimple(Context context, int millisecond) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(millisecond);
    }

    /**
     * 复杂震动
     * 参数1表示震动节奏, 参数2表示第几次重复， 参数2为-1表示不重复
     * @param context
     * @param pattern
     * @param repeate
     */
    public static void vComplicated(Context context, long[] pattern, int repeate) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Repeat -1 plays the pattern once; other values loop from that pattern index until
        // stopped.
        vibrator.vibrate(pattern, repeate);
    }

    /**
     * 停止震动
     */
    public static void stop() {
        // The field is null until a vibrate call has run, so stopping earlier does nothing.
        if (vibrator != null)
            vibrator.cancel();
    }
}
