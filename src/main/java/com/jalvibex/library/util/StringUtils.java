/*
 * String helpers; isNullOrEmpty, getSimpleClassName and convertToString accept null input, and the
 * charset lookup falls back to the platform default.
 */
package com.jalvibex.library.util;

import java.nio.charset.Charset;
import java.text.MessageFormat;
import java.util.Locale;

/** String helpers of the SDK. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** MessageFormat with the default locale ("{0} of {1}"). */
    public static String formatWithDefaultLocale(String pattern, Object... args) {
        // The default locale shapes numbers and dates among the arguments, so "{0} of {1}" with 3
        // and 10 gives "3 of 10".
        return new MessageFormat(pattern, Locale.getDefault()).format(args);
    }

    public static String getLineSeparator() {
        return System.lineSeparator();
    }

    /** The part of a class name after the last dot. */
    public static String getSimpleClassName(String className) {
        if (className == null) {
            return null;
        }
        int dot = className.lastIndexOf('.');
        // A name without a dot is returned as is, and "a.b.Outer$Inner" gives "Outer$Inner".
        return dot < 0 ? className : className.substring(dot + 1);
    }

    public static String convertToString(byte[] bytes, String charsetName) {
        // A null or empty name means the platform default charset; an unknown name makes
        // Charset.forName throw.
        return convertToString(bytes, charsetName == null || charsetName.isEmpty() ? null : Charset.forName(charsetName));
    }

    public static String convertToString(byte[] bytes, Charset charset) {
        return bytes == null ? null : new String(bytes, charset == null ? Charset.defaultCharset() : charset);
    }
}
