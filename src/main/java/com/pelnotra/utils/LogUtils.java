/*
 * Writes error-level messages to Android's log under one fixed tag, optionally with a throwable's
 * stack trace.
 */
package com.pelnotra.utils;

import android.util.Log;

/**
 * Logging under one tag.
 */
public class LogUtils {
    private static final String TAG = "pelnotra";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
