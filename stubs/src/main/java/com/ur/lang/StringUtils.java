// Stand-in for the host application's string helpers.
package com.ur.lang;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNullOrOnlyWhitespace(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * Counts the non-overlapping occurrences of needle in text; an empty needle counts 0.
     */
    public static int numberOfOccurances(String needle, String text) {
        if (needle.isEmpty()) {
            return 0;
        }
        int count = 0;
        int index = text.indexOf(needle);
        while (index >= 0) {
            count++;
            index = text.indexOf(needle, index + needle.length());
        }
        return count;
    }
}
