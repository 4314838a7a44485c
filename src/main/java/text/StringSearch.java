package text;

import runtime.Checks;

abstract class StringSearch extends StringMatcher {

    /**
     * Index of the first ch at or after startIndex, or -1. Mask bit 2 defaults startIndex to 0,
     * bit 4 defaults ignoreCase to false.
     */
    public static int indexOf(CharSequence $this$indexOf, char ch, int startIndex, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        Checks.checkNotNullParameter($this$indexOf, "<this>");
        if (!ignoreCase && $this$indexOf instanceof String) {
            return ((String) $this$indexOf).indexOf(ch, startIndex);
        }
        for (int i = Math.max(startIndex, 0); i < $this$indexOf.length(); i++) {
            char other = $this$indexOf.charAt(i);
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
    public static String replace(String $this$replace, String oldValue, String newValue, int mask, Object marker) {
        Checks.checkNotNullParameter($this$replace, "<this>");
        Checks.checkNotNullParameter(oldValue, "oldValue");
        Checks.checkNotNullParameter(newValue, "newValue");
        return $this$replace.replace(oldValue, newValue);
    }

    /**
     * The part before the first delimiter, or missingDelimiterValue when there is none. Mask bit 2
     * defaults missingDelimiterValue to the string itself.
     */
    public static String substringBefore(String $this$substringBefore, char delimiter, String missingDelimiterValue, int mask, Object marker) {
        if ((mask & 2) != 0) {
            missingDelimiterValue = $this$substringBefore;
        }
        int index = $this$substringBefore.indexOf(delimiter);
        return index == -1 ? missingDelimiterValue : $this$substringBefore.substring(0, index);
    }

    public static String substringAfter(String $this$substringAfter, char delimiter, String missingDelimiterValue, int mask, Object marker) {
        if ((mask & 2) != 0) {
            missingDelimiterValue = $this$substringAfter;
        }
        int index = $this$substringAfter.indexOf(delimiter);
        return index == -1 ? missingDelimiterValue : $this$substringAfter.substring(index + 1);
    }

    public static String substringBeforeLast(String $this$substringBeforeLast, String delimiter, String missingDelimiterValue, int mask, Object marker) {
        if ((mask & 2) != 0) {
            missingDelimiterValue = $this$substringBeforeLast;
        }
        int index = $this$substringBeforeLast.lastIndexOf(delimiter);
        return index == -1 ? missingDelimiterValue : $this$substringBeforeLast.substring(0, index);
    }

    /**
     * Removes white space from both ends.
     */
    public static CharSequence trim(CharSequence $this$trim) {
        Checks.checkNotNullParameter($this$trim, "<this>");
        int start = 0;
        int end = $this$trim.length();
        while (start < end && Character.isWhitespace($this$trim.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace($this$trim.charAt(end - 1))) {
            end--;
        }
        return $this$trim.subSequence(start, end);
    }
}
