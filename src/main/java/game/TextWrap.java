/*
 * How text breaks across lines: not at all, or between words.
 */
package game;

public enum TextWrap {
    NONE, WORDS
}
