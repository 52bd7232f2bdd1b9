/*
 * Sign-in button, 300 by 130, with a localized label. Clicks start sign-in through
 * SignInClickHandler.
 */
package game;

import fr.norvatro.sheep.R;

public class SignInButton extends Button {

    public static SignInButton create(float x, float y) {
        SignInButton button = new SignInButton(x, y);
        button.setSize(300, 130);
        // Created hidden; SettingsPopup.updateSignInState decides which sign button shows.
        button.setVisible(false);

        String label = Strings.getString(R.string.sign_in);
        button.setLabel(90,42,186,label,R.string.asset_font_default,41);

        return button;
    }

    protected SignInButton(float x, float y) {
        super(x, y, R.string.asset_gplus_btn, new SignInClickHandler());
    }
}
