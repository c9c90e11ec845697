package cn.com.symerio.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * A mobile number here is 1 followed by ten more digits.
     */
    public static boolean isMobileSimple(CharSequence input) {
        return input != null && Pattern.matches("^1\\d{10}$", input);
    }
}
