/*
 * Keeps one Toast in a static field: the first call creates it, and later calls change its text
 * and show it again instead of stacking new toasts.
 */
package com.pelnotra.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 帮助类 ，避免用户多次点击Toast
 */

public class ToastUtils {
    private static Toast toast;

    /**
     * 显示吐丝
     * @param msg 消息
     */
    public static void showToast(Context context, String msg) {
        if (msg == null) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
