/*
 * Text alignment choices for label styles; only centring is defined.
 */
package game;

public enum Alignment {
    CENTER
}
