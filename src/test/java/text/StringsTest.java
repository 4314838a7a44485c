/*
 * Checks the behaviour of the Strings and LongParser helpers: parsing to a Long or null, prefix
 * and character search, replacing, cutting around a delimiter, and trimming. In several calls a
 * trailing int, traced in the assertions below, makes an argument that was passed be ignored in
 * favour of its default.
 */
package text;

import static org.junit.Assert.*;

import org.junit.Test;

public class StringsTest {

    /**
     * Expects a NullPointerException whose message ends with the parameter's name, "<this>"
     * standing for the string the helper works on.
     */
    private static void npe(String param, Runnable r) {
        assertTrue(assertThrows(NullPointerException.class, r::run).getMessage().endsWith(param));
    }

    @Test
    public void toLongOrNull() {
        assertEquals(Long.valueOf(123), Strings.toLongOrNull("123"));
        assertEquals(Long.valueOf(7), Strings.toLongOrNull("+7"));
        assertEquals(Long.valueOf(-42), Strings.toLongOrNull("-42"));
        // Long.MAX_VALUE still parses; one more (…808) overflows, and overflow must give null
        // rather than wrap around.
        assertEquals(Long.valueOf(Long.MAX_VALUE), Strings.toLongOrNull("9223372036854775807"));
        assertNull(Strings.toLongOrNull("9223372036854775808"));
        // The negative range reaches one further, so -9223372036854775808 parses and -…809 gives
        // null.
        assertEquals(Long.valueOf(Long.MIN_VALUE), Strings.toLongOrNull("-9223372036854775808"));
        assertNull(Strings.toLongOrNull("-9223372036854775809"));
        assertNull(Strings.toLongOrNull("99999999999999999999"));
        // Empty input, a lone sign, trailing junk, an unknown sign and a trailing space all give
        // null; nothing is trimmed.
        for (String s : new String[] {"", "-", "+", "12a", "*5", "1 "}) {
            assertNull(s, Strings.toLongOrNull(s));
        }
        // Digits are case-insensitive: f and F are both 15, so 15 * 16 + 15 = 255.
        assertEquals(Long.valueOf(255), LongParser.toLongOrNull("fF", 16));
        assertEquals(Long.valueOf(-35), LongParser.toLongOrNull("-z", 36));
        // Only the negative sign lets 0x8000000000000000 fit, as Long.MIN_VALUE.
        assertEquals(Long.valueOf(Long.MIN_VALUE), LongParser.toLongOrNull("-8000000000000000", 16));
        assertNull(LongParser.toLongOrNull("8000000000000000", 16));
        assertNull(LongParser.toLongOrNull("102", 2));
        // A radix outside 2 to 36 throws instead of returning null.
        assertThrows(IllegalArgumentException.class, () -> LongParser.toLongOrNull("1", 1));
        assertThrows(IllegalArgumentException.class, () -> LongParser.toLongOrNull("1", 37));
        npe("<this>", () -> Strings.toLongOrNull(null));
    }

    @Test
    public void matchAndSearch() {
        assertFalse(Strings.startsWith("Hello", "he", false, 0, null));
        assertTrue(Strings.startsWith("Hello", "he", true, 0, null));
        // With 2 as the trailing int, the passed true is ignored and the comparison is
        // case-sensitive, so it fails.
        assertFalse(Strings.startsWith("Hello", "he", true, 2, null));
        assertFalse(Strings.startsWith("He", "hello", true, 0, null));
        npe("prefix", () -> Strings.startsWith("a", null, false, 0, null));
        assertEquals(5, Strings.indexOf("abcabc", 'c', 3, false, 0, null));
        // With 2, the start index 4 is ignored and the search starts at 0, finding 'a' at 0.
        assertEquals(0, Strings.indexOf("abcabc", 'a', 4, false, 2, null));
        assertEquals(2, Strings.indexOf("abCabc", 'c', 0, true, 0, null));
        // With 4, the ignore-case flag is dropped, so the capital C at 2 is skipped and the match
        // is at 5.
        assertEquals(5, Strings.indexOf("abCabc", 'c', 0, true, 4, null));
        // The search starts after the only 'a', so -1 comes back.
        assertEquals(-1, Strings.indexOf(new StringBuilder("abc"), 'a', 1, false, 0, null));
        npe("<this>", () -> Strings.indexOf(null, 'a', 0, false, 0, null));
    }

    @Test
    public void cutAndReplace() {
        assertEquals("a-b-c", Strings.replace("a..b..c", "..", "-", 0, null));
        npe("oldValue", () -> Strings.replace("a", null, "b", 0, null));
        assertEquals("k", Strings.substringBefore("k=v=w", '=', "x", 0, null));
        // A missing delimiter gives the fallback argument.
        assertEquals("x", Strings.substringBefore("kv", '=', "x", 0, null));
        // With 2 the fallback is ignored and a missing delimiter gives the whole input.
        assertEquals("kv", Strings.substringBefore("kv", '=', "x", 2, null));
        assertEquals("v=w", Strings.substringAfter("k=v=w", '=', "x", 0, null));
        assertEquals("x", Strings.substringAfter("kv", '=', "x", 0, null));
        assertEquals("kv", Strings.substringAfter("kv", '=', "x", 2, null));
        assertEquals("a/b", Strings.substringBeforeLast("a/b/c", "/", "x", 0, null));
        assertEquals("x", Strings.substringBeforeLast("abc", "/", "x", 0, null));
        assertEquals("abc", Strings.substringBeforeLast("abc", "/", "x", 2, null));
        // Spaces, tabs and newlines are removed from both ends, but not from inside.
        assertEquals("hi there", Strings.trim(" \t hi there\n ").toString());
        assertEquals("", Strings.trim("  ").toString());
        npe("<this>", () -> Strings.trim(null));
    }
}
