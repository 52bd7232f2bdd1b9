/*
 * Drives popups and toasts around the host activity's lifecycle. onResume may show a mission popup
 * or else a welcome toast, may show an install popup, and may start a periodic update; onPause
 * stamps the pause time that the welcome check reads. onMissionComplete records a finished mission
 * and shows a popup and a toast. Each public entry point catches Throwable and logs it under tag
 * GDK.
 */
package game;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Date;

public class SdkSession {

    /**
     * Process-wide. Zero until the first pause, so the five-minute gap in shouldShowWelcome passes
     * on the first resume.
     */
    private static long lastPauseTime = 0;

    public static void onResume(Activity activity) {
        try {

            DebugLog.log(activity, "onResumeMainActivity Called");
            DebugLog.log(activity, "Is Acme app detected on the device ? -> " + AppDetector.isInstalled(activity));

            // When isBlocked is true, every popup and toast below is skipped, but the periodic
            // update check after this block still runs.
            if (!DeviceIdProvider.isBlocked(activity)) {

                    // Reset before the welcome check reads lastPauseTime, which makes the five-minute
                    // gap pass.
                    if (Preferences.shouldResetPause(activity)) {
                        lastPauseTime = 0;
                    }

                    Preferences.markSeen(activity);

                    // The mission popup and the welcome toast never both appear: the welcome check
                    // runs only when no mission popup is started.
                    if (shouldShowMission(activity)) {

                        // Show mission popup
                        MissionPopup popupMission = new MissionPopup();
                        popupMission.setActivity(activity);
                        popupMission.start();

                    } 
		    else if (shouldShowWelcome(activity)) {
                        ToastPresenter.showWelcomeToast(activity, Preferences.getWelcomeMessage(activity));
                    }

                // Show install popup
                if (InstallChecker.needsWarning(activity)) {
                    final InstallPopup popup = new InstallPopup();
                    popup.setActivity(activity);
                    popup.start();
                }
            }

            // Runs the interval check when the feature is disabled or the user is onboarded; for
            // example, a last mission time of 0 makes elapsed the whole current time, so an update
            // starts.
            if (!Preferences.isEnabled(activity) || Preferences.isOnboarded(activity)) {
                long lastMissionTime = Preferences.getLastMissionTime(activity);
                long timeNow = new Date().getTime();
                long elapsed = timeNow - lastMissionTime;
                long missionInterval = Preferences.getMissionInterval(activity);
                // The comparison is strict: with an interval of 3,600,000 ms and a last mission
                // exactly 3,600,000 ms ago, no update starts yet.
                if  (elapsed > missionInterval) {
                    PeriodicUpdate periodicUpdate = new PeriodicUpdate();
                    periodicUpdate.setActivity(activity);
                    periodicUpdate.start();
                }
            }

        } catch (Throwable e) {
            Log.e("GDK", e.toString());
        }
    }

    private static boolean shouldShowMission(final Context context) {
        // The last popup time is read every call; because of short-circuit evaluation, the later
        // checks are skipped once FeatureGate.isEnabled is false.
        final long lastPopupTime = Preferences.getLastPopupTime(context);
        long timeNow = new Date().getTime();
        final long elapsed = timeNow - lastPopupTime;
        // Either the detected app or onboarding satisfies the middle test; the popup interval must
        // be strictly exceeded.
        return FeatureGate.isEnabled()
                && (AppDetector.isInstalled(context) || Preferences.isOnboarded(context))
                && Preferences.isPopupAllowed(context)
                && elapsed > Preferences.getPopupInterval(context);
    }

    public static void onPause(Activity activity) {
        try {
            DebugLog.log(activity, "onPauseMainActivity Called");
            // The next resume needs more than 300,000 ms (5 × 60 × 1000) after this for a welcome
            // toast; resuming 4 minutes later shows none.
            lastPauseTime = System.currentTimeMillis();
            // Clearing the shown flag lets the welcome toast appear again on a later resume once
            // the gap has passed.
            ToastPresenter.resetWelcomeShown();
        } catch (Throwable e) {
            Log.e("GDK", e.toString());
        }
    }

    private static boolean shouldShowWelcome(final Context context) {
        return FeatureGate.isEnabled()
                && Preferences.isEnabled(context)
                && AppDetector.isInstalled(context)
                && Preferences.isPopupAllowed(context)
                && System.currentTimeMillis() - lastPauseTime > 5 * 60 * 1000
                && !ToastPresenter.isWelcomeShown();
    }

    public static void onMissionComplete(Activity activity) {
        try {
            DebugLog.log(activity, "missionComplete Called");
            if (!DeviceIdProvider.isBlocked(activity)) {
                if (canCompleteMission(activity)) {
                    // Completion is recorded before the popup and the toast, so it stays recorded
                    // even if either of them throws.
                    Preferences.recordMissionComplete(activity);

                    // Show popup
                    final InstallPopup popup = new InstallPopup();
                    popup.setActivity(activity);
                    popup.start();

                    ToastPresenter.showMissionCompleteToast(activity);
                }
            }
        } catch (Throwable e) {
            Log.e("GDK", e.toString());
        }
    }

    /**
     * Without a mission (hasMission false) no onboarding is needed; with one, isOnboarded must
     * also be true.
     */
    private static boolean canCompleteMission(final Context context) {
        return FeatureGate.isEnabled()
                && Preferences.isMissionAvailable(context)
                && Preferences.isEnabled(context)
                && (!Preferences.hasMission(context) || Preferences.isOnboarded(context));
    }

}
