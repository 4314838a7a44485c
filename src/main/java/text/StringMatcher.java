/*
 * Case-aware wrappers over String.regionMatches and String.startsWith that reject null arguments
 * first, plus an overload that fills in a default for ignoreCase from a bit mask.
 */
package text;

import runtime.Checks;

abstract class StringMatcher extends LongParser {


    public static final boolean regionMatches(String text, int thisOffset, String other, int otherOffset, int length, boolean ignoreCase) {
        Checks.checkNotNullParameter(text, "<this>");
        Checks.checkNotNullParameter(other, "other");
        if (!ignoreCase) {
            return text.regionMatches(thisOffset, other, otherOffset, length);
        }
        return text.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
    }

    public static final boolean startsWith(String text, String prefix, boolean ignoreCase) {
            Checks.checkNotNullParameter(text, "<this>");
            Checks.checkNotNullParameter(prefix, "prefix");
            if (!ignoreCase) {
                return text.startsWith(prefix);
            }
            // The case-insensitive test compares the whole prefix against the start of text, so a
            // prefix longer than text gives false.
            return StringMatcher.regionMatches(text, 0, prefix, 0, prefix.length(), ignoreCase);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        // bit 2 of the mask: ignoreCase was not given, use its default
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }

        // marker is not read; only the mask decides whether the caller's ignoreCase is kept.
        return startsWith(text, prefix, ignoreCase);
    }

}
