/*
 * Dialog button handler for the rating prompt's later choice. It only logs the choice, so the
 * two-day timer decides the next prompt.
 */
package game;

import android.content.DialogInterface;

class RateLaterClickListener implements DialogInterface.OnClickListener {
    final RatePrompt prompt;

    RateLaterClickListener(RatePrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RateAppManager.rateLater();
    }
}
