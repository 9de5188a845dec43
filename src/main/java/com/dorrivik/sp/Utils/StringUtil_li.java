package com.dorrivik.sp.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class StringUtil_li {
    /** True for null, empty or whitespace only. */
    public static boolean isSpace(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** 13812341234 -> 138****1234 */
    public static String replacePhone(String phone) {
        // Null and inputs shorter than 7 characters come back unchanged. Exactly 7 keeps every
        // digit: 1234567 -> 123****4567.
        if (phone == null || phone.length() < 7) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** A fresh number for bill numbers: the time to the millisecond and three random digits. */
    public static String getNum() {
        // The result is always 20 digits: 17 from the clock and 3 random, zero-padded, so 7
        // becomes 007.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date())
                + String.format(Locale.CHINA, "%03d", new Random().nextInt(1000));
    }
}
