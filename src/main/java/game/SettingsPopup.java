/*
 * Settings popup with music and sound mute buttons, a credits button, and a sign-in/sign-out pair
 * placed at one spot. Only the button of the pair that matches the sync service's state is
 * visible. Each button is registered as a screen touch area and collected in buttons. The popup
 * also subscribes to the sign-in and sign-out completion events to switch the pair. onDetach
 * undoes all of this after Popup's own cleanup.
 */
package game;

import fr.norvatro.sheep.R;

import java.util.ArrayList;

/**
 * SettingsPopup - a popup with the audio, credits and sign-in buttons.
 */
public class SettingsPopup extends Popup implements EventObserver {
    protected ArrayList buttons = new ArrayList(4);
    protected final SignInButton signInButton;
    protected final SignOutButton signOutButton;

    protected SettingsPopup(Screen screen) {
        super(screen);

        // Add music mute button
        Button button = MuteButton.createMuteButton(AudioType.Music, 95, 175);
        background.attachChild(button);
        screen.registerTouchArea(button);
        buttons.add(button);

        // Add sfx mute button
        button = MuteButton.createMuteButton(AudioType.Sfx, 223, 175);
        background.attachChild(button);
        screen.registerTouchArea(button);
        buttons.add(button);

        // Add credits button
        button = new Button(350, 175, R.string.asset_small_btn, new CreditsClickHandler(this, screen));
        button.setSize(105, 105);
        button.attachChild(TextureManager.createSprite(R.string.asset_info_icon, 15, 15, 75, 75));
        background.attachChild(button);
        screen.registerTouchArea(button);
        buttons.add(button);

        // Add googlePlay buttons
        signInButton = SignInButton.create(125, 285);
        background.attachChild(signInButton);
        screen.registerTouchArea(signInButton);
        signOutButton = SignOutButton.create(125, 285);
        background.attachChild(signOutButton);
        screen.registerTouchArea(signOutButton);

        // Reads both sign buttons, so it runs only after both are created.
        updateSignInState();
        buttons.add(signOutButton);
        buttons.add(signInButton);

        // These subscriptions are removed in onDetach; while they last, a completion event
        // refreshes the sign buttons.
        EventBus.register(GameEvent.SIGNIN_COMPLETE, this);
        EventBus.register(GameEvent.SIGNOUT_COMPLETE, this);
    }

    /*
     *** Factory
     */

    public static SettingsPopup show(Screen screen) {
        screen.clearChildScene();

        // Create the popup scene
        SettingsPopup popupScene = new SettingsPopup(screen);

        popupScene.addTitle(Strings.getString(R.string.settings_title));
        // The play button slot shows the credits label. Popup registers the button and releases it
        // in its onDetach.
        popupScene.addPlayButton(Strings.getString(R.string.credits_btn));

        // No event is posted when this popup is dismissed.
        popupScene.setDismissAction(null);

        // Show the popup
        screen.setChildScene(popupScene);
        DebugLog.debug("Showing Settings pop-up!");

        return popupScene;
    }

    /*
     *** Scene
     */

    @Override
    protected void onDetach() {
        super.onDetach();

        // Unregister buttons from the stage
        EventBus.unregister(GameEvent.SIGNIN_COMPLETE, this);
        EventBus.unregister(GameEvent.SIGNOUT_COMPLETE, this);
        // Each collected button is disposed and removed from the screen's touch areas. The list is
        // then cleared, so a later onDetach finds nothing left to release.
        for (Object object: buttons) {
        	Button button = (Button)object;
            button.dispose();
            stage.unregisterTouchArea(button);
        }
        buttons.clear();
    }

    /**
     * Update the signInButton Visibility
     */
    protected void updateSignInState() {
        // Signed in: sign-out shown and sign-in hidden. Signed out: the reverse.
        boolean signedOut = !SyncService.getInstance().isSignedIn();
        signInButton.setVisible(signedOut);
        signOutButton.setVisible(!signedOut);
    }


    /*
     *** Event
     */

    @Override
    public void onEvent(int eventId, Object... args) {
        // Only the two subscribed events refresh the buttons; any other id is ignored.
        if (eventId == GameEvent.SIGNIN_COMPLETE.getId() ||
            eventId == GameEvent.SIGNOUT_COMPLETE.getId()) {
            updateSignInState();
        }
    }

}
