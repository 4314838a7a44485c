package text;

abstract class Chars {

    /**
     * Rejects a radix outside 2..36 with IllegalArgumentException.
     */
    static void checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range 2..36");
        }
    }

    /**
     * The digit value of the character in the radix, or -1 when it is not a digit there.
     */
    static int digitOf(char ch, int radix) {
        return Character.digit(ch, radix);
    }
}
