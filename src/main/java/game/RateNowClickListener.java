/*
 * Dialog button handler for the rating prompt's rate-now choice; it opens the store page through
 * RateAppManager.rateNow.
 */
package game;

import android.content.DialogInterface;

class RateNowClickListener implements DialogInterface.OnClickListener {
    final RatePrompt prompt;

    RateNowClickListener(RatePrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RateAppManager.rateNow();
    }
}
