package com.sylevo.cp365.util;

import java.util.Collection;

public class StringUtil {
    /**
     * True for null, a blank String and an empty Collection; any other object is not empty.
     */
    public static boolean isNullOrEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof String) {
            return ((String) obj).trim().isEmpty();
        }
        return obj instanceof Collection && ((Collection<?>) obj).isEmpty();
    }

    /**
     * Keeps the first keepHead and last keepTail chars and puts one '*' per char between them,
     * so hideMiddle("13812345678", 2, 4) gives "13*****5678". A null or too short string, with
     * nothing left to hide, comes back unchanged.
     */
    public static String hideMiddle(String s, int keepHead, int keepTail) {
        if (s == null || s.length() <= keepHead + keepTail) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, keepHead));
        for (int i = keepHead; i < s.length() - keepTail; i++) {
            sb.append('*');
        }
        return sb.append(s.substring(s.length() - keepTail)).toString();
    }
}
