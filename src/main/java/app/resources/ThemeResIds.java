/*
 * Holds a single fixed int constant, themeId, for other code to read.
 */
package app.resources;

public abstract class ThemeResIds {

    public static final int themeId = 2130903478;
}
