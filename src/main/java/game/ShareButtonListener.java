/*
 * Touch handler for the share button. It formats a title and body from string resources with the
 * app name and passes the package name as the body's second argument. It then hands them to
 * ShareHelper along with a chooser caption.
 */
package game;

import fr.norvatro.sheep.R;

class ShareButtonListener implements TouchListener {
    final MainMenuScreen screen;

    ShareButtonListener(MainMenuScreen screen) {
        this.screen         = screen;
    }

    @Override
    public void onTouch(Touchable touchable, float x, float y) {
        String          app     = Strings.getString(R.string.app_name);
        // The value named url is the package name itself.
        String          url     = GameApp.getCurrentActivity().getPackageName();
        ShareHelper.share(Strings.format(R.string.share_title, app),
                Strings.format(R.string.share_body, app, url),
                Strings.getString(R.string.share_chooser));
    }
}
