/*
 * Dialog button handler for the rating prompt's never choice; RateAppManager.rateNever stops timed
 * prompts and logs the choice.
 */
package game;

import android.content.DialogInterface;

class RateNeverClickListener implements DialogInterface.OnClickListener {
    final RatePrompt prompt;

    RateNeverClickListener(RatePrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RateAppManager.rateNever();
    }
}
