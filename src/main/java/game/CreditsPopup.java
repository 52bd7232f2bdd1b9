package game;

import fr.norvatro.sheep.R;

/**
 * The credits, shown over the settings popup. A tap or back closes it and the settings popup
 * comes back.
 */
public class CreditsPopup extends Popup {

    protected CreditsPopup(Screen stage) {
        super(stage);
    }

    public static CreditsPopup show(Screen screen) {
        CreditsPopup popup = new CreditsPopup(screen);
        popup.addTitle(Strings.getString(R.string.credits_btn));
        popup.addMessage(Strings.getString(R.string.credits_body));
        screen.setChildScene(popup);
        DebugLog.debug("Showing credits pop-up!");
        return popup;
    }
}
