package game;

import android.app.Activity;
import android.content.Intent;

/**
 * Sign-in, achievements and the cloud copy of the save. It connects through PlusClientBuilder, and
 * the player's choice to be signed in is kept in the save preferences, so a player who signed in
 * is connected again on each start (onResume) and disconnected on each stop (onPause).
 */
public class SyncService implements ConnectionCallbacks, ConnectionFailedListener, EventObserver {

    /** SaveManager key of the player's sign-in choice. */
    private static final String KEY_SIGNED_IN = "SYNC_SIGNED_IN";
    /** Request code of AchievementManager.showAchievements. */
    static final int REQUEST_ACHIEVEMENTS = 705566;
    /** What the achievements screen returns when the player signed out from it. */
    private static final int RESULT_RECONNECT_REQUIRED = 10001;

    private static SyncService instance;

    private final PlusConnectionImpl connection;
    /**
     * Slot of a sync that came before the world list was loaded (merging a save reads it), or -1.
     * It runs at the next sync or when the player leaves the main menu (MENU_ON_PLAY).
     */
    private volatile int pendingSlot = -1;

    /**
     * Also creates the AchievementManager, which reports through this service.
     */
    public static void init() {
        instance = new SyncService();
        AchievementManager.init(instance);
        EventBus.register(GameEvent.MENU_ON_PLAY, instance);
    }

    /**
     * Disconnects without signing out: the player's choice is kept for the next start.
     */
    public static void release() {
        if (instance != null) {
            EventBus.unregister(GameEvent.MENU_ON_PLAY, instance);
            if (instance.isSignedIn()) {
                instance.connection.disconnect();
            }
            AchievementManager.release();
            instance = null;
        }
    }

    public static SyncService getInstance() {
        return instance;
    }

    public static void onResume(Activity activity) {
        if (instance != null && !instance.isSignedIn() && SaveManager.getBoolean(KEY_SIGNED_IN, false)) {
            instance.connection.connect();
        }
    }

    public static void onPause() {
        if (instance != null && instance.isSignedIn()) {
            instance.connection.disconnect();
        }
    }

    /**
     * A player who signs out from the achievements screen is signed out here too.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (instance != null && requestCode == REQUEST_ACHIEVEMENTS && resultCode == RESULT_RECONNECT_REQUIRED) {
            instance.signOut();
        }
    }

    protected SyncService() {
        connection = new PlusClientBuilder(GameApp.getCurrentActivity(), this, this).build();
    }

    public boolean isSignedIn() {
        return connection.isConnected();
    }

    /**
     * Remembers the choice and connects; onConnected follows once the service answers.
     */
    public void signIn() {
        SaveManager.putBoolean(KEY_SIGNED_IN, true);
        if (!connection.isConnected()) {
            connection.connect();
        }
    }

    public void signOut() {
        SaveManager.putBoolean(KEY_SIGNED_IN, false);
        if (connection.isConnected()) {
            connection.clearDefaultAccount();
            connection.disconnect();
        }
        EventBus.post(GameEvent.SIGNOUT_COMPLETE);
    }

    /**
     * Merges the cloud copy of the given slot into the save, then uploads the result. Merging only
     * adds finished levels, so both copies end up with every level done on either side. Does
     * nothing while signed out: the device save is uploaded at the next sync after sign-in.
     */
    public synchronized void sync(int slot) {
        SaveStorage save = SaveManager.getInstance();
        if (!isSignedIn() || save == null) {
            return;
        }
        if (GameApp2.getGameState() == null) {
            DebugLog.debug("World list not loaded yet: cloud sync of slot %d postponed", slot);
            pendingSlot = slot;
            return;
        }
        pendingSlot = -1;

        PlusClientImpl client = getClient();
        save.mergeJson(client.loadState(slot));
        client.updateState(slot, save.toJson());
    }

    /**
     * The achievements client; its calls need isConnected().
     */
    public PlusClientImpl getClient() {
        return connection.client;
    }

    /* **** Callbacks **** */

    @Override
    public void onConnected() {
        DebugLog.debug("Signed in");
        EventBus.post(GameEvent.SIGNIN_COMPLETE);
        if (AchievementManager.getInstance() != null) {
            AchievementManager.getInstance().syncAchievements();
        }
        sync(0);
    }

    @Override
    public void onConnectionFailed(int errorCode) {
        // The choice is kept, so the next start tries again.
        DebugLog.error("Sign-in failed. Code: %d", errorCode);
    }

    @Override
    public void onEvent(int eventId, Object... params) {
        if (eventId == GameEvent.MENU_ON_PLAY.getId() && pendingSlot >= 0) {
            sync(pendingSlot);
        }
    }
}
