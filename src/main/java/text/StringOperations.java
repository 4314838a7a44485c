package text;

/**
 * Joins the Strings facade to the search and matching classes below it.
 */
abstract class StringOperations extends StringSearch {
}
