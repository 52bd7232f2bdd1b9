/*
 * STAND-IN: replaces the client of the outside sign-in, achievements and cloud-save service that
 * PlusConnectionImpl wraps. It makes no network call. connect() succeeds at once, achievements are
 * kept in memory for the life of this client, and the cloud save slots are kept in the app's own
 * SharedPreferences file "PLUS_CLOUD_SAVE", so they survive an activity restart.
 */
package game;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PlusClientImpl {

    /** Action of the intent that shows the achievements screen. Nothing here handles it. */
    public static final String ACTION_SHOW_ACHIEVEMENTS = "game.plus.SHOW_ACHIEVEMENTS";
    public static final int STATUS_OK = 0;
    public static final int STATUS_NOT_CONNECTED = 2;

    private static final String CLOUD_PREFS = "PLUS_CLOUD_SAVE";

    private final Context context;
    private final ConnectionCallbacks connectionCallbacks;
    /** The account and scopes the client was built with; nothing here checks them. */
    volatile String accountName;
    final String[] scopes;
    private volatile boolean connected = false;
    /** Steps received by each incremented achievement. */
    private final Map<String, Integer> steps = new ConcurrentHashMap<String, Integer>();
    private final Set<String> unlocked = ConcurrentHashMap.newKeySet();

    PlusClientImpl(Context context, String clientPackageName, String callingPackageName, String accountName,
                   ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener,
                   String[] postActivities, String[] createActivities, String[] scopes) {
        this.context = context.getApplicationContext();
        this.connectionCallbacks = connectionCallbacks;
        this.accountName = accountName;
        this.scopes = scopes;
    }

    /**
     * Connects at once and calls onConnected on this thread. Does nothing when already connected.
     */
    public void connect() {
        if (!connected) {
            connected = true;
            connectionCallbacks.onConnected();
        }
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Forgets the account, so a real client would ask the player to pick one again. */
    public void clearDefaultAccount() {
        accountName = null;
    }

    /* **** Achievements (ignored while disconnected) **** */

    public void unlockAchievement(String id) {
        if (connected) {
            unlocked.add(id);
        }
    }

    /**
     * Adds steps. The stand-in knows no step totals, so an incremented achievement stays locked.
     */
    public void incrementAchievement(String id, int numSteps) {
        if (connected) {
            steps.merge(id, numSteps, Integer::sum);
        }
    }

    /** Steps received so far for an achievement (for tests). */
    public int getCurrentSteps(String id) {
        Integer n = steps.get(id);
        return n == null ? 0 : n;
    }

    /**
     * Calls the listener on this thread with every achievement touched so far.
     */
    public void loadAchievements(AchievementsListener listener) {
        List<AchievementEntry> entries = new ArrayList<AchievementEntry>();
        if (connected) {
            for (String id : unlocked) {
                entries.add(new AchievementEntry(id, AchievementEntry.STATE_UNLOCKED));
            }
            for (String id : steps.keySet()) {
                if (!unlocked.contains(id)) {
                    entries.add(new AchievementEntry(id, AchievementEntry.STATE_REVEALED));
                }
            }
        }
        listener.onAchievementsLoaded(connected ? STATUS_OK : STATUS_NOT_CONNECTED, new AchievementList(entries));
    }

    public Intent getAchievementsIntent() {
        return new Intent(ACTION_SHOW_ACHIEVEMENTS);
    }

    /* **** Cloud save **** */

    /**
     * The data stored in a slot, or null when the slot is empty or the client is disconnected.
     */
    public String loadState(int slot) {
        return connected ? cloud().getString("slot" + slot, null) : null;
    }

    /** Replaces the data of a slot. Ignored while disconnected. */
    public void updateState(int slot, String data) {
        if (connected) {
            cloud().edit().putString("slot" + slot, data).apply();
        }
    }

    private SharedPreferences cloud() {
        return context.getSharedPreferences(CLOUD_PREFS, Context.MODE_PRIVATE);
    }
}
