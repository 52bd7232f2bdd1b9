/*
 * Stand-in for the reward service's mission popup (its real internals are not available here).
 * It shows a plain local AlertDialog and makes no network call.
 */
package game;

public class MissionPopup extends InstallPopup {

    /**
     * Records the popup time (so the next one waits for the popup interval), then shows the
     * mission dialog on the UI thread.
     */
    @Override
    public void start() {
        Preferences.setLastPopupTime(activity, Preferences.now());
        DebugLog.log(activity, "Mission popup shown");
        show("gdk_mission_title", "gdk_mission_text");
    }
}
