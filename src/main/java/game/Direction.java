package game;

/**
 * A swipe direction, also the direction of forcers, magnets and magnet areas. Ids are stored in
 * level files: LEFT 0, UP 1, RIGHT 2, DOWN 3, and -1 for NONE. LevelRandomizer's transposition
 * swaps ids 0 and 1, and 2 and 3, so keep each horizontal direction next to its vertical twin.
 */
public enum Direction {
    NONE(-1),
    TO_LEFT(0),
    TO_UP(1),
    TO_RIGHT(2),
    TO_DOWN(3);

    private final int id;

    Direction(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * -1 gives NONE. Constants are declared in id order after NONE, so the ordinal is id + 1; an
     * id outside -1 to 3 makes the array access throw.
     */
    public static Direction fromId(int id) {
        DebugLog.assertFalse(id < -1 || id >= values().length - 1,
                "No Direction with this id");
        return values()[id + 1];
    }

    public boolean isVertical() {
        return this == TO_UP || this == TO_DOWN;
    }

    public boolean isHorizontal() {
        return this == TO_LEFT || this == TO_RIGHT;
    }

    /**
     * The opposite direction: LEFT and RIGHT swap, UP and DOWN swap, NONE stays NONE.
     */
    public Direction mirror() {
        switch (this) {
        case TO_LEFT:
            return TO_RIGHT;
        case TO_RIGHT:
            return TO_LEFT;
        case TO_UP:
            return TO_DOWN;
        case TO_DOWN:
            return TO_UP;
        default:
            return NONE;
        }
    }
}
