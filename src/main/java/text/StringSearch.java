/*
 * Supplies the search and slicing helpers of the text chain as static methods on CharSequence or
 * String. The trailing int mask and Object marker parameters select defaults: a set bit replaces
 * the matching argument before any work, and marker is never read. indexOf and trim check their
 * receiver with Checks, and indexOf falls back to a char loop for case-insensitive or non-String
 * input, while the substring methods build on String.indexOf and lastIndexOf.
 */
package text;

import runtime.Checks;

abstract class StringSearch extends StringMatcher {

    /**
     * Index of the first ch at or after startIndex, or -1. Mask bit 2 defaults startIndex to 0,
     * bit 4 defaults ignoreCase to false.
     */
    public static int indexOf(CharSequence text, char ch, int startIndex, boolean ignoreCase, int mask, Object marker) {
        // Mask 6 sets both defaults, giving a case-sensitive search from the start.
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        Checks.checkNotNullParameter(text, "<this>");
        // Case-sensitive search in a String goes to String.indexOf, which treats a negative start
        // as 0 and a start past the end as no match.
        if (!ignoreCase && text instanceof String) {
            return ((String) text).indexOf(ch, startIndex);
        }
        // Clamping to 0 matches String.indexOf for a negative start; a start at or past the length
        // runs no iterations and returns -1.
        for (int i = Math.max(startIndex, 0); i < text.length(); i++) {
            char other = text.charAt(i);
            // Both case folds are compared because some characters only match in one of them.
            if (other == ch || ignoreCase && (Character.toUpperCase(other) == Character.toUpperCase(ch)
                    || Character.toLowerCase(other) == Character.toLowerCase(ch))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Replaces every occurrence of oldValue.
     */
    public static String replace(String text, String oldValue, String newValue, int mask, Object marker) {
        Checks.checkNotNullParameter(text, "<this>");
        Checks.checkNotNullParameter(oldValue, "oldValue");
        Checks.checkNotNullParameter(newValue, "newValue");
        return text.replace(oldValue, newValue);
    }

    /**
     * The part before the first delimiter, or missingDelimiterValue when there is none. Mask bit 2
     * defaults missingDelimiterValue to the string itself.
     */
    public static String substringBefore(String text, char delimiter, String missingDelimiterValue, int mask, Object marker) {
        // With text "key=value" and '=' the result is "key"; with no '=' and bit 2 set the whole
        // text comes back.
        if ((mask & 2) != 0) {
            missingDelimiterValue = text;
        }
        int index = text.indexOf(delimiter);
        return index == -1 ? missingDelimiterValue : text.substring(0, index);
    }

    /**
     * The part after the first delimiter, or missingDelimiterValue when there is none; bit 2
     * defaults that to the text, e.g. "a=b=c" and '=' give "b=c".
     */
    public static String substringAfter(String text, char delimiter, String missingDelimiterValue, int mask, Object marker) {
        if ((mask & 2) != 0) {
            missingDelimiterValue = text;
        }
        int index = text.indexOf(delimiter);
        return index == -1 ? missingDelimiterValue : text.substring(index + 1);
    }

    /**
     * The part before the last delimiter string, or missingDelimiterValue when it is absent; bit 2
     * defaults that to the text, e.g. "a.b.c" and "." give "a.b".
     */
    public static String substringBeforeLast(String text, String delimiter, String missingDelimiterValue, int mask, Object marker) {
        if ((mask & 2) != 0) {
            missingDelimiterValue = text;
        }
        int index = text.lastIndexOf(delimiter);
        return index == -1 ? missingDelimiterValue : text.substring(0, index);
    }

    /**
     * Removes white space from both ends.
     */
    public static CharSequence trim(CharSequence text) {
        Checks.checkNotNullParameter(text, "<this>");
        int start = 0;
        int end = text.length();
        // Moves start past leading white space, then end back past trailing white space; "  ab "
        // gives start 2, end 4 and "ab", and an all-blank input ends with start equal to end and
        // an empty result.
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }
}
