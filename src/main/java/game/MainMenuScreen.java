/*
 * Main menu screen, built entirely in its constructor. It has a title, a large play button, small
 * share, feedback and achievements buttons, Facebook and Twitter buttons, a gift button, a sign-in
 * button and, in debug mode only, a reset-progress button. Each MenuButton gets its own listener
 * holding this screen. The sign-in and achievements buttons are shown alternately according to the
 * sync service's signed-in state. That state is re-read on refresh, enter, exit and leave, and on
 * sign-in or sign-out events, which the screen subscribes to in its constructor and unsubscribes
 * from in onLeave.
 */
package game;

import fr.norvatro.sheep.R;

public class MainMenuScreen extends BaseMenuScreen
                            implements EventObserver {
    protected final Button          signInButton;
    protected final MenuButton      achievementsButton;

    public MainMenuScreen() {
        Font            titleFont   = FontManager.getFont(R.string.asset_font_default,
                100);
        // The title uses word wrapping and center alignment, with 414 as the style's width
        // argument.
        TextLabel       title       = new TextLabel(100.0f, 220.0f, titleFont,
                Strings.getString(R.string.app_name),
                new TextStyle(TextWrap.WORDS, 414.0f, Alignment.CENTER),
                GameApp.getCurrentActivity().getVertexBufferManager());
        attachChild(title);

        // The play button is the largest control; its label sits 60 units down inside the 400 by
        // 227 button.
        MenuButton      play        = new MenuButton(107.0f, 590.0f,
                                        R.string.asset_menu_play_btn,
                                        new PlayButtonListener(this));
        play.setSize(400.0f, 227.0f);
        play.setLabel(0.0f, 60.0f,
                Strings.getString(R.string.play),
                R.string.asset_font_default,
                80);
        play.setScene(this);

        // Share and feedback sit at the two ends of the bottom row at y 911, with the achievements
        // button between them at x 255.
        MenuButton      share       = new MenuButton(10.0f, 911.0f,
                                        R.string.asset_small_btn,
                                        new ShareButtonListener(this));
        share.setSize(105.0f, 105.0f);
        // Each small icon is inset 15 units on every side of its 105-unit button, leaving a
        // 75-unit icon.
        share.setSprite(
                TextureManager.createSprite(R.string.asset_share_icon,
                                            15.0f, 15.0f, 75.0f, 75.0f));
        share.setScene(this);

        MenuButton      feedback    = new MenuButton(499.0f, 911.0f,
                                        R.string.asset_small_btn,
                                        new EmailButtonListener(this));
        feedback.setSize(105.0f, 105.0f);
        feedback.setSprite(
                TextureManager.createSprite(R.string.asset_email_icon,
                        15.0f, 15.0f, 75.0f, 75.0f));
        feedback.setScene(this);

        // Facebook and Twitter sit side by side along the top edge, their x positions 99 units
        // apart.
        MenuButton      facebook    = new MenuButton(5.0f, 8.0f,
                                        R.string.asset_facebook_btn,
                                        new FacebookButtonListener(this));
        facebook.setSize(105.0f, 105.0f);
        facebook.setScene(this);

        MenuButton      twitter     = new MenuButton(104.0f, 8.0f,
                                        R.string.asset_twitter_btn,
                                        new TwitterButtonListener(this));
        twitter.setSize(105.0f, 105.0f);
        twitter.setScene(this);

        // The gift button is created and set up by GiftButton itself, given this screen.
        GiftButton.create(this);

        achievementsButton
                            = new MenuButton(255.0f, 911.0f,
                                R.string.asset_small_btn,
                                new AchievementsButtonListener(this));
        achievementsButton.setSize(105.0f, 105.0f);
        // It starts hidden; updateSignInState decides its visibility once the screen enters.
        achievementsButton.setVisible(false);
        achievementsButton.setSprite(
                TextureManager.createSprite(R.string.asset_achivements_icon,
                        15.0f, 15.0f, 75.0f, 75.0f));
        achievementsButton.setScene(this);

        // The sign-in button shares the bottom row with the achievements button, since only one of
        // the two is visible at a time.
        signInButton        = SignInButton.create(157.0f, 899.0f);
        signInButton.setScene(this);

        // The reset button, which wipes all world saves, exists only in debug builds.
        if (GameApp.isDebugMode()) {
            MenuButton      reset       = new MenuButton(0.0f, 200.0f,
                                                R.string.asset_small_btn,
                                                new ResetButtonListener(this));
            reset.setSize(120.0f, 60.0f);
            reset.setLabel(0f, 5.0f, "Reset",
                    R.string.asset_font_default, 50);
            reset.setScene(this);
        }

        // These subscriptions last until onLeave; after that, this instance no longer reacts to
        // sign-in changes.
        EventBus.register(GameEvent.SIGNIN_COMPLETE,  this);
        EventBus.register(GameEvent.SIGNOUT_COMPLETE, this);
    }

    protected void updateSignInState() {
        // When signed out, only sign-in shows; when signed in, only achievements shows.
        boolean             signedOut   = !SyncService.getInstance().isSignedIn();
        signInButton.setVisible(signedOut);
        achievementsButton.setVisible(!signedOut);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // A refresh can follow a change in sign-in state, so the visibility is re-read here.
        updateSignInState();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        updateSignInState();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onExit() {
        super.onExit();
        // The visibility is re-read on exit as well, so the buttons are correct if the screen is
        // shown again.
        updateSignInState();
    }

    @Override
    public void onLeave() {
        super.onLeave();
        updateSignInState();
        // This is the counterpart of the constructor's registrations, and the only place they are
        // removed.
        EventBus.unregister(GameEvent.SIGNIN_COMPLETE,  this);
        EventBus.unregister(GameEvent.SIGNOUT_COMPLETE, this);
    }

    @Override
    public void onEvent(int event, Object... data) {
        // Any other event id is ignored, and the data arguments are never read.
        if (event == GameEvent.SIGNIN_COMPLETE.getId()
                || event == GameEvent.SIGNOUT_COMPLETE.getId()) {
            updateSignInState();
        }
    }
}
