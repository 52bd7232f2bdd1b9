/*
 * Names the three menu screens and the main game screen.
 */
package game;

public enum ScreenType {
    MENU_MAIN,
    MENU_LEVELS,
    MENU_WORLDS,
    GAME_MAIN;
}
