package runtime;

public abstract class Checks {

    /**
     * Throws NullPointerException naming the parameter when the value is null.
     */
    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    /**
     * Orders two ints: negative, zero or positive as a is below, equal to or above b.
     */
    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }
}
