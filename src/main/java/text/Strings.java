package text;

/**
 * Thin static facade; each method forwards to the class that implements it.
 */
public abstract class Strings extends StringOperations {


    /**
     * Parses base 10 and returns null instead of throwing on bad or overflowing input.
     */
    public static Long toLongOrNull(String $this$toLongOrNull) {return LongParser.toLongOrNull($this$toLongOrNull);}

    /**
     * The mask and marker follow the default-argument convention: a set bit means the matching
     * parameter was not given and its default applies.
     */
    public static boolean startsWith(String $this$startsWith, String prefix, boolean ignoreCase, int mask, Object marker ) { return StringMatcher.startsWith($this$startsWith, prefix, ignoreCase, mask, marker); }

    public static int indexOf(CharSequence $this$indexOf, char ch, int startIndex, boolean ignoreCase, int mask, Object marker) {return StringSearch.indexOf($this$indexOf, ch, startIndex, ignoreCase, mask, marker);}

    public static String replace(String $this$replace, String oldValue, String newValue, int mask, Object marker) {
        return StringSearch.replace($this$replace, oldValue, newValue, mask, marker); }

    public static String substringBefore(String $this$substringBefore, char delimiter, String missingDelimiterValue, int mask, Object marker) {
        return StringSearch.substringBefore($this$substringBefore, delimiter, missingDelimiterValue, mask, marker); }

    public static String substringAfter(String $this$substringAfter, char delimiter, String missingDelimiterValue, int mask, Object marker) {
        return StringSearch.substringAfter($this$substringAfter, delimiter, missingDelimiterValue, mask, marker); }

    public static String substringBeforeLast(String $this$substringBeforeLast, String delimiter, String missingDelimiterValue, int mask, Object marker) {
        return StringSearch.substringBeforeLast($this$substringBeforeLast, delimiter, missingDelimiterValue, mask, marker); }

    public static CharSequence trim(CharSequence $this$trim) {return StringSearch.trim($this$trim); }
}
