/*
 * Sign-out button, 300 by 130, with a localized label. Clicks start sign-out through
 * SignOutClickHandler.
 */
package game;

import fr.norvatro.sheep.R;

public class SignOutButton extends Button {

    public static SignOutButton create(float x, float y) {
        SignOutButton button = new SignOutButton(x, y);
        button.setSize(300, 130);
        // Created hidden; SettingsPopup.updateSignInState decides which sign button shows.
        button.setVisible(false);

        String label = Strings.getString(R.string.sign_out);
        button.setLabel(82,42,186,label,R.string.asset_font_default,35);

        return button;
    }

    protected SignOutButton(float x, float y) {
        super(x, y, R.string.asset_gplus_signout_btn, new SignOutClickHandler());
    }


}
