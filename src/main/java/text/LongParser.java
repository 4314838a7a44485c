/*
 * Parses a string into a Long in a given radix and returns null instead of throwing on empty
 * input, a bare sign, a non-digit character or overflow. The one-argument form uses radix 10.
 */
package text;

import runtime.Checks;

abstract class LongParser extends StringConversions {

    public static Long toLongOrNull(String text) {
            Checks.checkNotNullParameter(text, "<this>");
            return LongParser.toLongOrNull(text, 10);
    }

    public static final Long toLongOrNull(String text, int radix) {
        Checks.checkNotNullParameter(text, "<this>");
        Chars.checkRadix(radix);
        int length = text.length();
        if (length == 0) {
            return null;
        }
        int start = 0;
        char firstChar = text.charAt(0);
        long limit = -Long.MAX_VALUE;
        boolean isNegative = false;
        // A first character at or above '0' is taken as a digit and checked later by digitOf.
        // Lower ones must be a sign followed by more characters.
        if (Checks.compare(firstChar, 48) >= 0) {
            start = 0;
            isNegative = false;
            limit = -Long.MAX_VALUE;
        } else if (length == 1) {
            return null;
        } else {
            if (firstChar == '-') {
                limit = Long.MIN_VALUE;
                start = 1;
                isNegative = true;
            } else if (firstChar != '+') {
                return null;
            } else {
                isNegative = false;
                limit = -Long.MAX_VALUE;
                start = 1;
            }
        }
        // The value is accumulated as a negative number so that Long.MIN_VALUE fits
        long stop = -256204778801521550L;
        long result = 0;
        for (int i = start; i < length; i++) {
            int digit = Chars.digitOf(text.charAt(i), radix);
            if (digit < 0) {
                return null;
            }
            // The first time result drops below the starting stop, stop becomes limit / radix and
            // is checked again. Dropping below it after that means the next multiply would
            // overflow.
            if (result < stop) {
                if (stop != -256204778801521550L) {
                    return null;
                }
                stop = limit / radix;
                if (result < stop) {
                    return null;
                }
            }
            result *= radix;
            // Subtracting digit must not pass limit. For "-12": result goes 0, -1, -10, -12 and is
            // returned as is because of the minus sign.
            if (result < digit + limit) {
                return null;
            }
            result -= digit;
        }
        if (isNegative) {
            return result;
        }
        return -result;
    }
}
