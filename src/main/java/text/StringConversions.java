package text;

/**
 * Base of the text chain: Strings, StringOperations, StringSearch, StringMatcher, LongParser.
 */
abstract class StringConversions {
}
