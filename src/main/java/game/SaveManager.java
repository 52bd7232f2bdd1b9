/*
 * Stores each world's progress as a 64-bit mask under a key built by worldKey, with bit n set once
 * level n of that world is done. A single static instance, set by create, backs the static
 * helpers, so create must run before any of them; create also increments the launch count.
 * completeLevel and mergeJson both write through saveWorldProgress, which only ORs bits in, raises
 * the stored world count and reports newly completed worlds to AchievementReporter. toJson and
 * mergeJson convert the masks to and from a versioned JSON object.
 */
package game;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveManager extends PreferencesBase {

    protected static SaveManager instance = null;

    public static PreferencesBase create() {
        instance = new SaveManager();
        instance.incrementLaunchCount();
        return instance;
    }

    public static void release() {
        if (instance != null)
            instance = null;
    }

    public static SaveManager getInstance() {
        return instance;
    }

    protected SaveManager() {

    }

    /**
     * Only acts in debug mode. It zeroes every world in the game state but leaves worldCount as it
     * is, so toJson still lists those worlds with a mask of 0.
     */
    public static void resetAllWorlds() {
        if (GameApp.isDebugMode()) {
            int worldCount = GameApp2.getGameState().worlds.size();
            for (int i = 0; i < worldCount; ++i) {
                instance.writeLong(worldKey(i), 0L);
            }
            instance.commit();
        }
    }

    public static void completeLevel(int worldIndex, int levelIndex) {
        long save = loadWorldSave(worldIndex);
        // A level that is already set skips both the write and the commit, so replaying a level
        // triggers no sync.
        if (!isLevelDone(save, levelIndex)) {
            save = setLevelBit(save, levelIndex);
            instance.saveWorldProgress(worldIndex, save);
            // The sync is requested only after the merged mask has been written.
            instance.commit();
        }
    }


    // Merges the given progress into the saved progress of a world.
    protected boolean saveWorldProgress(int worldIndex, long save) {
        // Bits are OR-ed, so a merge never clears a finished level. For example, old 0b0101 plus
        // incoming 0b0011 stores 0b0111. Incoming bits that are all set already return false and
        // skip the side effects below.
        String key = worldKey(worldIndex);
        long oldSave = instance.readLong(key, 0);
        if ((oldSave | save) != oldSave) {
            long newSave = oldSave | save;
            DebugLog.debug("Saving save for world %d: %s", worldIndex, Long.toBinaryString(newSave));
            instance.writeLong(key, newSave);

            // Update the world count, if needed
            if (worldIndex + 1 > getWorldCount())
                setWorldCount(worldIndex + 1);

            // Checked after the write because isWorldComplete reads the stored mask; a merged
            // remote save that finishes a world is reported here as well.
            if (isWorldComplete(worldIndex)) {
                AchievementReporter.get().reportWorldAchievement(worldIndex);
            }

            // Receives the merged mask, not the incoming one.
            GiftizManager.checkMission(worldIndex, newSave);
            return true;
        } else {
            return false;
        }
    }

    // Returns the save progress for a world
    public static long loadWorldSave(int worldIndex) {
        // A missing key reads as 0, meaning no level is done.
        long save = instance.readLong(worldKey(worldIndex), 0);
        DebugLog.debug("Loading save for world %d: %s", worldIndex, Long.toBinaryString(save));
        return save;
    }

    // Get the key for the given world.
    protected static String worldKey(int worldIndex) {
        return Strings.format("world%d", worldIndex);
    }

    public static boolean isWorldComplete(int worldIndex) {
        // A world of 3 levels gives a check of 0b111.
        // Because of save > 0, an empty save never counts as complete.
        int numLevels = GameApp2.getGameState().worlds.get(worldIndex).levelCount;
        long save = loadWorldSave(worldIndex);
        long check = (1L << numLevels) - 1;
        return (save > 0 && (save & check) == check);
    }

    /**
     * For example, levelIndex 5 tests bit 0b100000.
     */
    public static boolean isLevelDone(long save, int levelIndex) {
        DebugLog.assertFalse(levelIndex >= 64, "Level id exceeds save capacity.");
        long bit = 1L << levelIndex;
        return (save & bit) != 0;
    }

    /**
     * levelIndex 3 builds a check of 0b111, so levels 0 to 2 must all be set; levelIndex 0 builds
     * 0 and always passes.
     */
    public static boolean hasAllLevelsBelow(long save, int levelIndex) {
        DebugLog.assertFalse(levelIndex >= 64, "Level id exceeds save capacity.");
        long check = 0;
        for (int i = 0; i < levelIndex; ++i) {
            check |= (1L << i);
        }
        return (save & check) == check;
    }

    protected static long setLevelBit(long save, int levelIndex) {
        DebugLog.assertFalse(levelIndex >= 64, "Level id exceeds save capacity.");
        long bit = 1L << levelIndex;
        save |= bit;
        return save;
    }


    // Persist a boolean value
    public static boolean getBoolean(String key, boolean defaultValue) {
        return instance.readBoolean(key, defaultValue);
    }
    public static void putBoolean(String key, boolean value) {
        instance.writeBoolean(key, value);
    }

    // Persist a long value
    public static long getLong(String key, long defaultValue) {
        return instance.readLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        instance.writeLong(key, value);
    }

    // Get some stats.
    public static int getLaunchCount() {
        // Reads 0 when never written.
        return instance.readInt("LAUNCH_COUNT", 0);
    }
    private void incrementLaunchCount() {
        // Writes only; no commit follows here.
        writeInt("LAUNCH_COUNT", getLaunchCount() + 1);
    }

    /**
     * Only grows, through saveWorldProgress, and bounds which worlds toJson exports.
     */
    protected int getWorldCount() {
        return readInt("worldCount", 0);
    }

    protected void setWorldCount(int value) {
        writeInt("worldCount", value);
    }

    protected void commit() {
        SyncService.getInstance().sync(0);
    }

    /**
     * Two worlds with masks 3 and 1 give an object like {"v":1,"w":{"0":3,"1":1}}. Worlds at or
     * above worldCount are left out even if they are stored.
     */
    @Override
    public String toJson() {
        try {
            int worldCount = getWorldCount();
            JSONObject worlds = new JSONObject();
            for (int i = 0; i < worldCount; ++i) {
                long save = loadWorldSave(i);
                worlds.put(Integer.toString(i), save);
            }

            JSONObject json = new JSONObject();
            json.put("v", 1); // version
            json.put("w", worlds);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is printed and then rethrown unchecked.
            throw new RuntimeException("Error converting save data to JSON.", e);
        }
    }

    @Override
    public boolean mergeJson(String jsonContents) {
        // Null or blank input returns false, meaning nothing changed.
        if (jsonContents == null || jsonContents.trim().equals(""))
            return false;

        try {
            JSONObject json = new JSONObject(jsonContents);
            int version = json.getInt("v");
            // Only version 1 is merged; any other version is logged and then returns true at the
            // end.
            if (version == 1) {
                JSONObject worlds = json.getJSONObject("w");
                Iterator<String> it = worlds.keys();
                boolean diff = false;
                while (it.hasNext()) {
                    String indexStr = it.next();
                    int index = Integer.parseInt(indexStr);
                    long save = worlds.getLong(indexStr);
                    // Each world is merged and written one by one with no commit here; diff ends
                    // true if at least one world gained a bit.
                    diff |= saveWorldProgress(index, save);
                }
                return diff;
            } else {
                DebugLog.debug("New save version: %d", version);
            }
        } catch (Exception e) {
            // Details are logged only in debug mode; every parse error still returns true.
            if (GameApp.isDebugMode()) {
                e.printStackTrace();
                if (e instanceof NumberFormatException) {
                    DebugLog.fail("%s: Save data has an invalid number in it: %s", e.getMessage(), jsonContents);
                } else if (e instanceof JSONException) {
                    DebugLog.fail("%s: Save data has a syntax error: %s", e.getMessage(), jsonContents);
                } else {
                    DebugLog.fail("%s: error merging: %s", e.getMessage(), jsonContents);
                }
            }
            return true;
        }

        return true;
    }

    @Override
    public void load(String str) {
        // The merge result is discarded.
        mergeJson(str);
    }
}
