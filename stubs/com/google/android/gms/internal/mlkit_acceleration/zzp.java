/*
 * Stand-in for an obfuscated class of ML Kit's acceleration library
 * (com.google.android.gms.internal.mlkit_acceleration.zzp), which the registry does not serve. It
 * is a character matcher; zzb() matches whitespace and is used by zzah to trim split parts.
 */
package com.google.android.gms.internal.mlkit_acceleration;

public final class zzp {

    private static final zzp WHITESPACE = new zzp();

    private zzp() {
    }

    /**
     * Matches whitespace characters.
     */
    public static zzp zzb() {
        return WHITESPACE;
    }

    boolean matches(char c) {
        return Character.isWhitespace(c);
    }

    /**
     * Removes the matched characters from both ends.
     */
    String trimFrom(String s) {
        int start = 0;
        int end = s.length();
        while (start < end && matches(s.charAt(start))) {
            start++;
        }
        while (end > start && matches(s.charAt(end - 1))) {
            end--;
        }
        return s.substring(start, end);
    }
}
