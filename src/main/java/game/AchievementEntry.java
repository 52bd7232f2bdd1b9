package game;

/**
 * One achievement as the service reports it: its id and its state for the player.
 */
public class AchievementEntry {

    public static final int STATE_UNLOCKED = 0;
    public static final int STATE_REVEALED = 1;

    private final String id;
    private final int state;

    public AchievementEntry(String id, int state) {
        this.id = id;
        this.state = state;
    }

    public String getId() {
        return id;
    }

    /**
     * STATE_UNLOCKED (0) once the player has it, STATE_REVEALED otherwise.
     */
    public int getState() {
        return state;
    }
}
