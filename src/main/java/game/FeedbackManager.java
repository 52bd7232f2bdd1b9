/*
 * Opens a mail composer addressed to the contact address, with a subject built from the app name,
 * optionally through a chooser. If nothing can take the intent, an error dialog is posted to the
 * UI thread instead.
 */
package game;

import android.content.Intent;
import android.net.Uri;

import fr.norvatro.sheep.R;

public class FeedbackManager {

    public static void sendFeedback() {
        sendFeedback(false);
    }

    public static void sendFeedback(boolean showChooser) {
        boolean error;

        // ACTION_SENDTO with a mailto: URI limits the targets to apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        String appName = Strings.getString(R.string.app_name);

        intent.setData(Uri.parse("mailto:" + Strings.getString(R.string.contact_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, Strings.format(R.string.contact_title, appName));

        if (showChooser) {
            String chooserTitle = Strings.getString(R.string.contact_chooser);
            error = !GameApp2.getCurrentActivity().startIntentIfResolvable(
                    Intent.createChooser(intent, chooserTitle));
        } else
            error = !GameApp2.getCurrentActivity().startIntentIfResolvable(intent);

        if (error) {
            GameApp2.getCurrentActivity().runOnUiThread(new ContactErrorDialog());
        }
    }
}
