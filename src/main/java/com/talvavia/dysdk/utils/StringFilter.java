package com.talvavia.dysdk.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringFilter {
    private static final String TAG = StringFilter.class.getSimpleName() + "_";

    private static final String DIGITS = "0123456789";//数字
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";//大小写字母

    public static boolean isValidEmail(String email) {
        String regex = "^[a-zA-Z0-9_.+-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";

        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(email);

        return m.matches();
    }

    /**
     * Keep alphanumeric(i.e. digits and letters) character(s), if any, of the input string
     * @param str input string
     * @return digits/letters if it/they exists or, empty string if null, zero-length or doesn't have any one then is returned
     */
    public static String keepAlphanumeric(String str) {
        String result = "";
        if (str == null || str.trim().isEmpty()) {
            return result;
        }

        char[] chars = str.toCharArray();
        StringBuilder buffer = new StringBuilder();
        for (char c : chars) {
            if (DIGITS.contains(String.valueOf(c)) || LETTERS.contains(String.valueOf(c))) {
                buffer.append(c);
            }
        }
        result = buffer.toString();

        return result;
    }
}
