/*
 * Runnable that shows an error alert with one OK button that just dismisses it. FeedbackManager
 * runs it on the UI thread when no app could take the contact intent.
 */
package game;

import android.app.AlertDialog;

import fr.norvatro.sheep.R;

class ContactErrorDialog implements Runnable {
    @Override
    public void run() {
        AlertDialog.Builder adb = new AlertDialog.Builder(GameApp.getCurrentActivity());
        adb.setTitle(Strings.getString(R.string.error));
        adb.setMessage(Strings.getString(R.string.contact_error));
        adb.setNeutralButton(R.string.ok, null);
        adb.create().show();
    }
}
