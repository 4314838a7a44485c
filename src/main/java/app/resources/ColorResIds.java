/*
 * Holds a single fixed int constant, colorId, for other code to read.
 */
package app.resources;

public abstract class ColorResIds {

    public static final int colorId = 2131099747;
}
