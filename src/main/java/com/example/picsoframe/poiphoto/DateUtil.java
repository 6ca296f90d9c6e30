/*
 * Formats a millisecond timestamp as a Chinese-style year, month and day date string.
 */
package com.example.picsoframe.poiphoto;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static String formatDate(long miliseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        return sdf.format(new Date(miliseconds));
    }
}
