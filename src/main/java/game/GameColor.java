/*
 * Enumerates the five game colors. A color's id is its ordinal, so reordering the constants
 * changes what the color ids read from level files mean.
 */
package game;

public enum GameColor {
    YELLOW,
    ORANGE,
    BLUE,
    BLACK,
    RED;

    public int getId() {
        return ordinal();
    }

    public static GameColor getDefault() {
        return ORANGE;
    }

    public static GameColor fromId(int id) {
        // The check runs before values()[id], which would otherwise throw for an out-of-range
        // index.
        DebugLog.assertFalse(id < 0 || id >= values().length,
                "No GameColor with this id");
        return values()[id];
    }
}
