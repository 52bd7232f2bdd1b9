package game;

/**
 * Receives the result of PlusClientImpl.loadAchievements.
 */
public interface AchievementsListener {

    /**
     * @param statusCode   0 on success; any other code is an error and the list is empty
     * @param achievements every achievement the service knows for this player
     */
    public void onAchievementsLoaded(int statusCode, AchievementList achievements);
}
