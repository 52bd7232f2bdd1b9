/*
 * Runnable that shows the game-complete rating dialog. It stamps LAST_RATE_PROMPT first, so the
 * timed prompt in RateAppManager waits another two days from now.
 */
package game;

import android.app.AlertDialog;

import fr.norvatro.sheep.R;

class GameCompletePrompt implements Runnable {
    @Override
    public void run() {
        DebugLog.debug("Displaying Game Complete Rate App pop-up");

        SaveManager.putLong("LAST_RATE_PROMPT", System.currentTimeMillis());

        int nStages = GameApp2.getGameState().worlds.size();
        AlertDialog.Builder adb = new AlertDialog.Builder(GameApp.getCurrentActivity());
        adb.setTitle(Strings.getString(R.string.game_complete_rate_promt_title));
        // The number shown is the world count minus one; with 11 worlds, the message gets 10.
        adb.setMessage(Strings.format(R.string.game_complete_rate_promt_body, nStages-1));
        adb.setPositiveButton(R.string.game_complete_rate_promt_rate,
                new GameCompleteClickListener(this));
        adb.setNeutralButton(R.string.cancel, null);
        adb.create().show();
    }
}
