/*
 * Lists the game's event kinds and uses each constant's ordinal as its numeric id, so fromId
 * reverses getId.
 */
package game;

public enum GameEvent implements EventId {
    GAME_URL_OPENED,
    PRODUCT_PURCHASED,
	PURCHASE_UNLOCKER,

    SIGNIN_COMPLETE,
    SIGNOUT_COMPLETE,

    MENU_ON_PLAY,
    MENU_ON_LEVEL,
    MENU_ON_WORLD,
    GAME_LEVEL_START,
    GAME_MOVE_CONSUMED,
    GAME_MOVE_FINISHED,
    GAME_MOVE_STARTED,
    GAME_GROUND_COMPLETED,
    GAME_NEW_SPOT_FILLED,
    GAME_RESTART_LEVEL,
    GAME_NEXT_LEVEL,
    GAME_WORLD_COMPLETED,
    GAME_SKIP_LEVEL,
    ;

    @Override
    public int getId() {
        return ordinal();
    }

    /**
     * Reordering or inserting constants shifts the id of every later one; out-of-range ids go to
     * the debug assert first.
     */
    public static GameEvent fromId(int v) {
        DebugLog.assertFalse(v < 0 || v >= GameEvent.values().length, "No event with this id");
        return GameEvent.values()[v];
    }
}
