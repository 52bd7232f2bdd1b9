package game;

import android.content.Intent;

/**
 * Shares a text through the apps the player picks in the system chooser.
 */
public class ShareHelper {

    /**
     * @return false when nothing can take the share, or no activity is current
     */
    public static boolean share(String title, String body, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, body);

        BaseActivity activity = GameApp.getCurrentActivity();
        return activity != null && activity.startIntentIfResolvable(Intent.createChooser(intent, chooserTitle));
    }
}
