/*
 * Runnable that shows the three-choice rating dialog, named after the app, with rate now, later
 * and never buttons, each sent to RateAppManager. It records the time in LAST_RATE_PROMPT before
 * building the dialog, which restarts the two-day wait used by maybeShowPrompt.
 */
package game;

import android.app.AlertDialog;

import fr.norvatro.sheep.R;

class RatePrompt implements Runnable {
    @Override
    public void run() {
        DebugLog.debug("Displaying Rate App pop-up");

        SaveManager.putLong("LAST_RATE_PROMPT", System.currentTimeMillis());

        String appName = Strings.getString(R.string.app_name);
        AlertDialog.Builder adb = new AlertDialog.Builder(GameApp.getCurrentActivity());
        adb.setTitle(Strings.format(R.string.rate_promt_title, appName));
        adb.setMessage(Strings.format(R.string.rate_promt_body, appName));

        adb.setPositiveButton(R.string.rate_promt_now, new RateNowClickListener(this));
        adb.setNeutralButton(R.string.rate_promt_later, new RateLaterClickListener(this));
        adb.setNegativeButton(R.string.rate_promt_never, new RateNeverClickListener(this));
        adb.create().show();
    }
}
