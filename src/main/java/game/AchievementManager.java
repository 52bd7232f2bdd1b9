package game;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AchievementManager implements AchievementsListener {
    private static AchievementManager instance;

    protected final SyncService gameServices;
    /**
     * Maps each id to its unlocked flag from the last successful load. Ids missing from the map
     * count as locked, so calls for them reach the service.
     */
    protected HashMap unlockedById;

    public static AchievementManager init(SyncService gameServices) {
        instance = new AchievementManager(gameServices);
        return instance;
    }

    public static void release() {
        if (instance != null) {
            instance = null;
        }
    }

    public static AchievementManager getInstance() {
        return instance;
    }

    protected AchievementManager(SyncService gameServices) {
        this.gameServices = gameServices;
        unlockedById = new HashMap();
    }

    public void syncAchievements() {
        if (gameServices.getClient()
                .isConnected()) {
            // Cleared before the async load, so isUnlocked returns false for every id until the
            // callback arrives.
            unlockedById.clear();
            gameServices.getClient()
                    .loadAchievements(this);
        }
    }

    /**
     * Increments progress on an achievement. When not connected, the
     * progress is saved for later.
     *
     * @param achievementId the achievement to increment
     * @param numSteps      the number of steps to increment
     */
    public void unlockProgress(String achievementId, int numSteps) {
        DebugLog.assertFalse(achievementId == null, "Invalid achivement id: %s", achievementId);
        // Zero steps are dropped. A numSteps of -1 while disconnected is cached as an unlock,
        // because -1 marks unlocks in the backup.
        if (numSteps == 0 || achievementId == null)
            return;

        // Offline calls go to the backup store and are replayed after the next successful
        // achievement load.
        if (! gameServices.getClient()
                .isConnected()) {
            // Not connected: save for later
            cacheProgress(achievementId, numSteps);
        } else if (!isUnlocked(achievementId)) {
            gameServices.getClient().incrementAchievement(achievementId, numSteps);
        }
    }

    public void unlock(int achievementResId) {
        unlock(idToString(achievementResId));
    }

    /**
     * Unlocks an achievement unless it is already known as unlocked.
     * When not connected, the unlock is saved for later.
     *
     * @param achievementId Achievement id
     */
    public void unlock(String achievementId) {
        DebugLog.assertFalse(achievementId == null, "Invalid achivement id: %s", achievementId);
        if (achievementId != null) {
            if (! gameServices.getClient()
                    .isConnected()) {
                // Not connected: save for later
                cacheUnlock(achievementId);
            } else if (!isUnlocked(achievementId)) {
                gameServices.getClient().unlockAchievement(achievementId);
            }
        }

    }

    public void showAchievements() {
        // do we have a connection?
        if (gameServices.getClient().isConnected()) {

            Intent intent = gameServices.getClient().getAchievementsIntent();
            GameApp2.getCurrentActivity().startActivityForResult(intent, SyncService.REQUEST_ACHIEVEMENTS);
        }
    }

    //////////////////////////////////////////////////////////////////////

    /**
     * Retrieves the achievement id stored in a string resource.
     *
     * @param resId Resource for an Achievement string value
     * @return Achievement ID
     */
    protected static String idToString(int resId) {
        return Strings.getString(resId);
    }

    protected boolean isUnlocked(String achievementId) {

        return unlockedById.containsKey(achievementId)
                ? (Boolean) unlockedById.get(achievementId)
                : false;
    }

    protected void restoreFromBackup() {
        try {
            Set entries;
            // The literal is interned, so this block and cacheProgress lock the same object.
            // Reading and clearing the backup happen together, and entries cached after the clear
            // survive.
            synchronized ("ACHIEV_BKP") {
                SharedPreferences prefs = GameApp2.getCurrentActivity().getSharedPreferences("ACHIEV_BKP", Context.MODE_PRIVATE);
                entries = prefs.getAll().entrySet();
                EditorCompat.applyOrCommit(prefs.edit().clear());
            }
            if (entries != null) {
                // Replays go through unlock and unlockProgress. They are cached again if the
                // connection has dropped, and skipped if the load showed them as unlocked.
                for (Object item : entries) {
                    Map.Entry entry = (Map.Entry) item;
                    // Every stored value must be an int. Anything else throws and is caught below,
                    // and the remaining entries are lost because the store was already cleared.
                    if ((Integer) entry.getValue() == -1)
                        unlock((String) entry.getKey());
                    else
                        unlockProgress((String) entry.getKey(), (Integer) entry.getValue());
                }
            }

            AchievementReporter.get()
                    .reportCompletedWorlds();
        } catch (Exception ex) {
            DebugLog.fail("Error while restoring achievements: " + ex.getMessage());
        }
    }

    protected void cacheUnlock(String achievId) {
        cacheProgress(achievId, -1);
    }

    protected void cacheProgress(String achievId, int increment) {
        synchronized ("ACHIEV_BKP") {
            SharedPreferences prefs = GameApp2.getCurrentActivity().getSharedPreferences("ACHIEV_BKP", Context.MODE_PRIVATE);

            // Progress -1 means unlock
            if (increment == -1) {
                // An existing entry is kept. An id with cached progress keeps that progress, and
                // the unlock is not stored.
                if (!prefs.contains(achievId)) {
                    EditorCompat.applyOrCommit(prefs
                            .edit()
                            .putInt(achievId, -1));
                }
            } else {

                // Save progress.
                // If progress exists already, increment by the given amount and
                // save the result.
                // If not, just save the given amount.
                int newValue = prefs.contains(achievId)
                        ? increment + prefs.getInt(achievId, 0)
                        : increment;
                // Progress adds up; for example, 3 cached plus 2 saves 5.
                EditorCompat.applyOrCommit(prefs
                        .edit()
                        .putInt(achievId, newValue));
            }
        }
    }

    /*************************** ASYNC RESULT CALLBACK *************************************/

    @Override
    public void onAchievementsLoaded(int statusCode, AchievementList achievements) {
        // Only STATUS_OK fills the map and replays the backup. Other codes leave both unchanged.
        if (statusCode == PlusClientImpl.STATUS_OK) {
            for (AchievementEntry achievement : achievements) {
                // Any state other than STATE_UNLOCKED is recorded as locked.
                boolean unlocked = achievement.getState() == AchievementEntry.STATE_UNLOCKED;

                unlockedById.put(achievement.getId(), unlocked);
            }

            // Runs after the map is filled, so replayed unlocks that are already known are
            // skipped.
            restoreFromBackup();
        } else {
            DebugLog.debug("Error occured while retrieving achievements. Code: %d", statusCode);
        }
    }
}
