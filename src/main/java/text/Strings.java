/*
 * Public entry point that forwards each call unchanged to LongParser, StringMatcher or
 * StringSearch, so callers use one class for number parsing, prefix tests, searching, replacing,
 * substring extraction and trimming. The mask and marker arguments are passed through as they are,
 * and the receiving methods decide which defaults the mask selects.
 */
package text;

public abstract class Strings extends StringOperations {


    /**
     * Parses in radix 10 and returns null rather than throwing when text is not a valid long.
     */
    public static Long toLongOrNull(String text) {return LongParser.toLongOrNull(text);}

    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask, Object marker ) { return StringMatcher.startsWith(text, prefix, ignoreCase, mask, marker); }

    public static int indexOf(CharSequence text, char ch, int startIndex, boolean ignoreCase, int mask, Object marker) {return StringSearch.indexOf(text, ch, startIndex, ignoreCase, mask, marker);}

    public static String replace(String text, String oldValue, String newValue, int mask, Object marker) {
        return StringSearch.replace(text, oldValue, newValue, mask, marker); }

    public static String substringBefore(String text, char delimiter, String missingDelimiterValue, int mask, Object marker) {
        return StringSearch.substringBefore(text, delimiter, missingDelimiterValue, mask, marker); }

    public static String substringAfter(String text, char delimiter, String missingDelimiterValue, int mask, Object marker) {
        return StringSearch.substringAfter(text, delimiter, missingDelimiterValue, mask, marker); }

    public static String substringBeforeLast(String text, String delimiter, String missingDelimiterValue, int mask, Object marker) {
        return StringSearch.substringBeforeLast(text, delimiter, missingDelimiterValue, mask, marker); }

    public static CharSequence trim(CharSequence text) {return StringSearch.trim(text); }
}
