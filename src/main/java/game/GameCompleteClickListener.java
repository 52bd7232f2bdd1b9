/*
 * Dialog button handler for the game-complete prompt; a click sends the user to the store rating
 * page through RateAppManager.rateNow.
 */
package game;

import android.content.DialogInterface;

class GameCompleteClickListener implements DialogInterface.OnClickListener {
    final GameCompletePrompt prompt;

    GameCompleteClickListener(GameCompletePrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RateAppManager.rateNow();
    }
}
