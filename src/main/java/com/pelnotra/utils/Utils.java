/*
 * Static helpers that format a millisecond duration as a clock string, format a byte count with a
 * 1024-based unit, and delete a file by path.
 */
package com.pelnotra.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.io.File;
import java.text.DecimalFormat;

public class Utils {

    /**
     * 将毫秒转换为 00:00:00字符串
     * @param milliseconds 毫秒
     * @return 格式化后可阅读时间
     */
    @SuppressLint("DefaultLocale")
    public static String formatDuration(long milliseconds) {
    	// Example: 3,725,000 ms gives 3725 s, 62 min, hour 1, minutes 2 and seconds 5, so the
    	// result is " 1:02:05", with the hour padded to width 2. 125,000 ms has no hour and gives
    	// "02:05".
    	long seconds = milliseconds / 1000;
    	int minutes = (int) (seconds / 60);
    	int hour = minutes / 60;
    	minutes = minutes % 60;
    	seconds = (int) seconds % 60;
    	String text;
    	if (hour != 0) {
            text = String.format("%2d:%02d:%02d", hour, minutes, seconds);
        } else {
            text = String.format("%02d:%02d", minutes, seconds);
        }
    	return text;
    }

    public static String readableFileSize(long size) {
        if (size <= 0)
            return "0";
        final String[] units = new String[] {"b", "kb", "M",
                "G", "T"};
        // digitGroups is the whole part of the log base 1024. For example, 1,536,000 gives 2, and
        // 1,536,000 / 1,048,576 ≈ 1.46, so the result is "1.46 M".
        int digitGroups = (int) (Math.log10(size) / Math
                .log10(1024));
        return new DecimalFormat("#,##0.##").format(size
                / Math.pow(1024, digitGroups))
                + " " + units[digitGroups];
    }
    
    public static boolean deleteFile(String filePath) {
        // A null or empty path counts as deleted; otherwise the result is true only if the file
        // existed and delete succeeded.
        boolean deleted = true;
    	if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            deleted = file.exists() && file.delete();
        }
        return deleted;
    }
}
