/*
 * Tracks a one-time mission for the Giftiz session. The session follows the activity through
 * startMission and stopMission. checkMission reports the mission once world 0's save value has its
 * low 16 bits set. missionDone is loaded by loadState, which must run first or a saved completion
 * is missed. It is saved when it becomes true, after which checkMission returns early and does not
 * report again.
 */
package game;

import android.app.Activity;

public class GiftizManager {

    protected static boolean missionDone;
    protected static boolean missionActive = false;
    protected static boolean firstRun = true;

    public static void loadState() {
        missionDone = SaveManager.getBoolean("giftiz_mission", false);
    }


    public static void startMission(Activity act) {

        DebugLog.debug("Giftiz mission complete");
        // SDK failures are logged and swallowed, so the lifecycle calls keep going.
        try {
            SdkSession.onResume(act);
        } catch (Exception ex) {
            DebugLog.debug("Giftiz exception!");
        }
        missionActive = true;
    }

    public static void stopMission(Activity act) {

        DebugLog.debug("Giftiz mission complete");
        try {
            SdkSession.onPause(act);
        } catch (Exception ex) {
            DebugLog.debug("Giftiz exception!");
        }
        missionActive = false;
    }

    protected static void reportMission() {
        DebugLog.debug("Giftiz mission complete");

        try {
            SdkSession.onMissionComplete(GameApp.getCurrentActivity());
        } catch (Exception ex) {
            DebugLog.debug("Giftiz exception!");
        }
    }

    public static void init() {
        // firstRun makes init check world 0 only once per process; later calls do nothing.
        if (firstRun) {
            firstRun = false;
            checkMission(0, SaveManager.loadWorldSave(0));
        }
    }

    public static void checkMission(int worldId, long worldSave) {
        if (missionDone) {
            DebugLog.debug("Giftiz mission already complete");
            return;
        }
        // Only world 0 counts toward the mission.
        if (worldId != 0) {
            return;
        }
        // Passes only when the low 16 bits of worldSave are all set. For example, 0x1FFFF passes
        // and 0xFFFE does not.
        if ((worldSave & 0xFFFF) == 0xFFFF) {
            missionDone = true;
            reportMission();
            SaveManager.putBoolean("giftiz_mission", missionDone);
        }
    }

    public static void showFanPage() {
        AnalyticsManager.trackEvent("FanPage", "Giftiz", "", 0);
        DebugLog.debug("Giftiz mission complete");
        try {
            ButtonControls.onButtonClicked(GameApp.getCurrentActivity());
        } catch (Exception ex) {
            DebugLog.debug("Giftiz exception!");
        }
    }
}
