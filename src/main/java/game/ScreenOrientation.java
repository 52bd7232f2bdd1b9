/*
 * Screen orientation choices; PORTRAIT_SENSOR is the only value.
 */
package game;

public enum ScreenOrientation {
    PORTRAIT_SENSOR
}
