/*
 * Static helpers for Android system tasks, with no shared state between them. They query
 * ActivityManager for the top task and for running services, read a system property by reflection
 * to detect Flyme, put minutes and seconds into a text pattern, and open a share chooser for a
 * text link. They also register an audio file in the media store and make it a default sound.
 * setRingtone is the only method that touches another class here: it ends by calling ToastUtils.
 */
package com.pelnotra.utils;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

public class SystemUtils {
    /**
     * The RING_* codes are this class's own values for setRingtone's type argument and choose
     * which sound flag and message it uses.
     */
    public static final int RING_ALARM = 0;
    public static final int RING_NOTIFICATION = 1;
    public static final int RING_RINGTONE = 2;
    public static final int RING_MUSIC = 3;

    // 判断自己的Activity是否在栈顶可见
    public static boolean isStackResumed(Context context) {
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top running task is requested, and the result is whether that task holds more
        // than one activity; get(0) needs the list to be non-empty.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        return runningTaskInfos.get(0).numActivities > 1;
    }

    /**
     * 判断服务是否开启
     * @return
     */
    public static boolean isServiceRunning(Context context, Class<? extends Service> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the system will report, and a match
        // needs the fully qualified class name to equal the running component's class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否为flyme系统
     */
    public static boolean isFlyme() {
        String displayId = getSystemProperty("ro.build.display.id");
        // The isEmpty check also covers the null that getSystemProperty returns on any failure;
        // any display id containing "flyme" in any letter case counts.
        return !TextUtils.isEmpty(displayId) && displayId.toLowerCase().contains("flyme");
    }

    /**
     * 获取系统属性（通过反射调用 android.os.SystemProperties）
     */
    private static String getSystemProperty(String propName) {
        try {
            // SystemProperties is not public API, so its static get(String) is found by name and
            // invoked; any Throwable, including a failed lookup, yields null.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            return (String) systemProperties.getDeclaredMethod("get", String.class).invoke(systemProperties, propName);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String formatTime(String pattern, long time) {
        // Minutes are total minutes and are not wrapped at 60, so 3,725,000 ms gives minute 62 and
        // seconds 5, and the pattern "mm:ss" becomes "62:05".
        int minute = (int) (time / 60000);
        int seconds = (int) (time / 1000 % 60);
        String minuteString;
        if (minute < 10) {
            minuteString = String.format(Locale.getDefault(),"%02d", minute);
        } else {
            minuteString = String.format(Locale.getDefault(),"%02d", minute);
        }
        String secondString;
        if (seconds < 10) {
            secondString = String.format(Locale.getDefault(),"%02d", seconds);
        } else {
            secondString = String.format(Locale.getDefault(),"%02d", seconds);
        }
        // Every "mm" is replaced first, then every "ss"; a pattern without them comes back
        // unchanged.
        return pattern.replace("mm",minuteString).replace("ss",secondString);
    }

    public static void share(Context context, String url) {
        // A plain-text ACTION_SEND carries url as its text with a fixed subject, wrapped in a
        // chooser so the user picks the receiving app.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享歌曲");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    public static void setRingtone(Context context, int type, File file) {
        // If type is none of the four RING_* codes, the message stays empty and all four flags
        // stay false, so the ternary below falls through to TYPE_ALL, as RING_MUSIC also does.
        String toastMsg = "";
        boolean isRingtone = false;
        boolean isNotification = false;
        boolean isAlarm = false;
        boolean isMusic = false;
        switch (type) {
            case RING_ALARM:
                toastMsg = "设置闹钟铃声";
                isAlarm = true;
                break;
            case RING_NOTIFICATION:
                toastMsg = "设置通知铃声成功";
                isNotification = true;
                break;
            case RING_RINGTONE:
                toastMsg = "设置来电铃声成功";
                isRingtone = true;
                break;
            case RING_MUSIC:
                toastMsg = "设置全部铃声成功";
                isMusic = true;
                break;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, isRingtone);
        values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, isNotification);
        values.put(MediaStore.Audio.AudioColumns.IS_ALARM, isAlarm);
        values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, isMusic);
        // The collection URI is chosen from the file's path, and the new row is inserted into it.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 the media store takes neither a path nor a wildcard type from an
            // app: a copy of the file is stored under Ringtones instead.
            values.remove(MediaStore.MediaColumns.DATA);
            values.remove(MediaStore.MediaColumns.MIME_TYPE);
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES);
        }
        // The URI of the inserted row is what later becomes the default sound.
        Uri newUri = context.getContentResolver().insert(uri, values);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 and later the row starts empty, so the file's bytes are copied into
            // it; an IOException is logged and returns early, so no default is set and no toast
            // shows.
            try (OutputStream out = context.getContentResolver().openOutputStream(newUri)) {
                Files.copy(file.toPath(), out);
            } catch (IOException e) {
                LogUtils.e("setRingtone: ", e);
                return;
            }
        }
        // The RING_* values are not RingtoneManager's types, so the chosen sound is mapped to its type.
        RingtoneManager.setActualDefaultRingtoneUri(context, isRingtone ? RingtoneManager.TYPE_RINGTONE
                : isNotification ? RingtoneManager.TYPE_NOTIFICATION : isAlarm ? RingtoneManager.TYPE_ALARM
                : RingtoneManager.TYPE_ALL, newUri);
        // An unknown type still reaches this call with an empty message; ToastUtils only skips
        // null.
        ToastUtils.showToast(context, toastMsg);
    }
}
