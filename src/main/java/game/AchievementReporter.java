/*
 * Turns game progress into achievement unlocks by looking up achievement ids in string resources
 * and handing them to AchievementManager. One shared instance is set by create, read by get and
 * cleared by release. SaveManager calls get().reportWorldAchievement when a world becomes
 * complete, so create has to run before progress is saved. Each submit helper drops the report
 * when AchievementManager has no instance.
 */
package game;

import fr.norvatro.sheep.R;

public class AchievementReporter {

    private static AchievementReporter instance = null;

    /**
     * Set after the first full pass of reportCompletedWorlds, so later calls on the same instance
     * do nothing; create makes a new instance with the flag cleared.
     */
    private boolean reported = false;

    protected AchievementReporter() {

    }

    /**
     * Replaces any earlier instance rather than reusing it.
     */
    public static AchievementReporter create() {
        instance = new AchievementReporter();
        return instance;
    }

    public static AchievementReporter get() {
        return instance;
    }

    public static void release() {
        if (instance != null)
            instance = null;
    }

    public void reportWorldAchievement(int worldIndex) {
        DebugLog.debug("Reporting achivement achiev_worldComplete %d", worldIndex);
        // worldIndex is used as the array position; a null item is logged as a failure instead of
        // being submitted.
        String achiev = Strings.getStringArrayItem(R.array.achiev_worldComplete, worldIndex);
        if (achiev != null) {
            submitAchievement(achiev);
        } else {
            DebugLog.fail("No achivement for this world (%d)", worldIndex);
        }
    }


    public void reportCompletedWorlds() {
        // With no game state nothing is reported and the flag stays false, so a later call can
        // still make the pass.
        if (GameApp2.getGameState() != null && !reported) {
            int worldCount = GameApp2.getGameState().worlds.size();
            for (int i = 0; i < worldCount; ++i) {
                if (SaveManager.isWorldComplete(i)) {
                    reportWorldAchievement(i);
                }
            }
            reported = true;
        }
    }

    public void reportCredits() {
        DebugLog.debug("Reporting achivement achiev_credits");
        submitAchievementResource(R.string.achiev_credits);
    }

    public void reportBirdie() {
        DebugLog.debug("Reporting achivement achiev_birdie");
        submitAchievementResource(R.string.achiev_birdie);

    }

    public void reportMenu() {
        DebugLog.debug("Reporting achivement achiev_menu");
        submitAchievementResource(R.string.achiev_achievMenu);

    }

    public void reportSpeed(long duration) {
        // The check is strict and nested: 2500 unlocks only speed3s, 1500 unlocks both, and 3000
        // unlocks neither.
        if (duration < 3000) {
            DebugLog.debug("Reporting achivement achiev_speed3s");
            submitAchievementResource(R.string.achiev_speed3s);
            if (duration < 2000) {
                DebugLog.debug("Reporting achivement achiev_speed2s");
                submitAchievementResource(R.string.achiev_speed2s);
            }
        }
    }

    public void reportFeedSheep(int count) {
        if (count > 0) {
            String [] incrementals = Strings.getStringArray(R.array.achiev_feedSheep);
            // Every incremental achievement in the array gets the same count.
            for (String achiev : incrementals) {
                submitIncremental(achiev, count);
            }

            if (count > 1) {
                // Count 2 maps to item 0 and count 3 to item 1; a count of 1 has no level
                // achievement.
                String achiev = Strings.getStringArrayItem(R.array.achiev_feedSheepLevel, count - 2);
                if (achiev != null) {
                    submitAchievement(achiev);
                }
            }

        }
    }

    protected void submitAchievement(String achiev) {
        if (AchievementManager.getInstance() != null) {
            AchievementManager.getInstance().unlock(achiev);
        }
    }

    protected void submitIncremental(String achiev, int count) {
        if (AchievementManager.getInstance() != null) {
            AchievementManager.getInstance().unlockProgress(achiev, count);
        }
    }

    protected void submitAchievementResource(int achievRef) {
        if (AchievementManager.getInstance() != null) {
            AchievementManager.getInstance().unlock(achievRef);
        }
    }

}
