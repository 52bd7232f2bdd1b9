/*
 * Screen that plays one level at a time and moves through the levels of a world. The constructor
 * builds a reset button, header and footer labels and a LevelScene board, then subscribes to six
 * game events that onDestroy unsubscribes. When the board reports completion, completeLevel saves
 * progress and shows a won or lost popup whose buttons post events back into onEvent: restart
 * rebuilds the same board, next level runs after an interstitial through NextLevelRunnable and
 * advanceLevel, and world completion pops the screen. A skip is turned into next level or world
 * completion depending on what is left in the world.
 */
package game;

import android.graphics.Color;

import fr.norvatro.sheep.MainGameActivity;
import fr.norvatro.sheep.R;

import java.lang.ref.WeakReference;

public class LevelScreen extends SettingsMenu implements EventObserver, ButtonListener {
    protected final TextLabel headerText;
    protected final TextLabel footerText;
    protected LevelScene board;
    protected boolean levelCompleted;
    protected boolean worldUnlocked;
    /**
     * Holds the lost popup shown when the unlocker is not owned, weakly so it does not keep a
     * closed popup alive; onEvent uses it to swap that popup after a purchase.
     */
    protected WeakReference popupRef = null;
    protected SkipButton skipButton;
    /**
     * Set by markStartTime; completeLevel reports the milliseconds elapsed since then to the speed
     * achievement.
     */
    protected long startTime = 0;

    public LevelScreen(LevelData data) {
        super(R.string.asset_game_bg);
        // Tag 1 is what onButtonClicked matches to restart the board.
        SpriteButton buttonReset = new SpriteButton(10, 8, R.string.asset_small_btn, this);
        buttonReset.setSize(105, 105);
        buttonReset.setSprite(TextureManager.createSprite(R.string.asset_reset_icon, 15, 15, 75, 75));
        buttonReset.setTag(1);
        buttonReset.setClickListener(this);
        buttonReset.setScene(this);

        // onShow repeats this check, so the skip button is also created if the condition only becomes
        // true later.
        if(hasUnlockerWithoutButton()) {
            skipButton = SkipButton.create(this);
        }

        // This label is passed to every LevelScene this screen builds, including in advanceLevel,
        // so one label serves each board in turn.
        headerText = new TextLabel(150, 15, FontManager.getFont(R.string.asset_font_default, 71, Color.WHITE), "     ", GameApp.getCurrentActivity().getVertexBufferManager());
        attachChild(headerText);

        footerText = new TextLabel(10, 974, FontManager.getFont(R.string.asset_font_default, 40), ".....", GameApp2.getCurrentActivity().getVertexBufferManager());
        // Set before the label is attached, so it is attached already showing the current level.
        updateLevelLabel(data);
        attachChild(footerText);

        board = new LevelScene(data, headerText);
        board.buildGround(this);

        levelCompleted = false;
        // Records whether the world was already complete when the screen opened, so onDestroy only
        // tracks a world completion that happened during this screen's life.
        worldUnlocked = SaveManager.isWorldComplete(data.world);

        // Each registration here has a matching unregister in onDestroy; adding an event means
        // adding both.
        EventBus.register(GameEvent.GAME_GROUND_COMPLETED, this);
        EventBus.register(GameEvent.GAME_RESTART_LEVEL, this);
        EventBus.register(GameEvent.GAME_NEXT_LEVEL, this);
        EventBus.register(GameEvent.GAME_WORLD_COMPLETED, this);
        EventBus.register(GameEvent.PRODUCT_PURCHASED, this);
        EventBus.register(GameEvent.GAME_SKIP_LEVEL, this);
    }

    @Override
    public void onShow() {
        super.onShow();

        // The null check keeps a second skip button from being created each time the screen is shown.
        if(hasUnlockerWithoutButton() && skipButton == null) {
            skipButton = SkipButton.create(this);
        }
    }

    @Override
    public void onDestroy() {
        boolean isLastWorld = false;
        if(!worldUnlocked) {
            LevelData data = board.getLevel();
            if(SaveManager.isWorldComplete(data.world)) {
                // The last world is the one whose index is worlds.size() - 1, for example world 4
                // of 5.
                isLastWorld = (data.world == GameApp2.getGameState().worlds.size() - 1);
                AnalyticsManager.trackEvent("WorldCompleted", "World" + Integer.toString(data.world), UnlockerProduct.get().isPurchased() ? "WithUnlocker" : "WithoutUnlocker", 0);
            }
        }

        // Completing the last world asks for a rating, everything else shows an interstitial.
        if(isLastWorld) {
            RateAppManager.showPromptIfNotRated();
        }
        else {
            AdManager.current().showInterstitial();
        }

        // Removes all six subscriptions made in the constructor, so no further events reach this
        // screen.
        EventBus.unregister(GameEvent.GAME_SKIP_LEVEL, this);
        EventBus.unregister(GameEvent.GAME_GROUND_COMPLETED, this);
        EventBus.unregister(GameEvent.GAME_RESTART_LEVEL, this);
        EventBus.unregister(GameEvent.GAME_NEXT_LEVEL, this);
        EventBus.unregister(GameEvent.GAME_WORLD_COMPLETED, this);
        EventBus.unregister(GameEvent.PRODUCT_PURCHASED, this);

        super.onDestroy();
        if(board != null) {
            board.reportFeeds();
            board.releaseGround();
        }
    }

    @Override
    public void onButtonClicked(TouchButton button, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Only the reset button, tag 1, is handled; any other tag has no effect.
        switch(button.getTag()) {
        // Reset button
        case 1:
            board.restartLevel();
            break;
        }
    }

    public void completeLevel() {
        // Blocks a second completion until GAME_RESTART_LEVEL or advanceLevel clears the flag.
        if(levelCompleted) {
            DebugLog.error("Level already completed.");
            return;
        }
        levelCompleted = true;

        LevelData data = board.getLevel();

        // A negative number of moves left means the level is lost.
        if(board.getMovesLeft() < 0) {
            // Owners of the unlocker get the popup that offers skipping; others get one offering
            // restart or purchase, kept in popupRef so a purchase can replace it.
            if(UnlockerProduct.get().isPurchased()) {
                showLostPopup();
            }
            else {
                ChoicePopup popup = ChoicePopup.show(this, R.string.popup_game_lost_title, R.string.popup_game_lost_body,
                                                          GameEvent.GAME_RESTART_LEVEL, R.string.asset_reset_icon, GameEvent.GAME_RESTART_LEVEL, true,
                                                          R.string.asset_unlock_icon, GameEvent.PURCHASE_UNLOCKER, false);
                popupRef = new WeakReference(popup);
            }
            SfxManager.playSound(R.string.asset_sfx_fail);
        }
        else {
            // Progress is saved for every non-negative result, including exactly zero moves left.
            SaveManager.completeLevel(data.world, data.level);
            // Score analytics and the birdie achievement are only sent when moves remain; with
            // zero left, only the save, the speed report and the popup happen.
            if(board.getMovesLeft() != 0) {
                String levelKey = data.getKey();
                // For example, 10 moves and 3 moves left give a score of 7.
                int score = data.moves - board.getMovesLeft();
                DebugLog.debug("Level %s completed. Perfect: %d. Score: %d", levelKey, data.moves, score);
                AnalyticsManager.trackEvent("ScoreImproved", levelKey, Integer.toString(score), 0);
                AchievementReporter.get().reportBirdie();
            }
            // Sent on every win, whether or not moves remain.
            AchievementReporter.get().reportSpeed(System.currentTimeMillis() - startTime);

            // True while level + 1 is below the world's level count; that popup continues to the next
            // level, the other one leaves the screen.
            if(hasNextLevelInWorld()) {
                ChoicePopup.show(this, R.string.popup_game_won_title, R.string.popup_game_won_body,
                                 GameEvent.GAME_NEXT_LEVEL, R.string.asset_reset_icon, GameEvent.GAME_RESTART_LEVEL, true,
                        R.string.asset_play_icon, GameEvent.GAME_NEXT_LEVEL, true);
                SfxManager.playSound(R.string.asset_sfx_success);
            }
            else {
                ChoicePopup.show(this, R.string.popup_game_won_world_title, R.string.popup_game_won_world_body,
                                 GameEvent.GAME_WORLD_COMPLETED, R.string.asset_reset_icon, GameEvent.GAME_RESTART_LEVEL, true,
                        R.string.asset_play_icon, GameEvent.GAME_WORLD_COMPLETED, true);
                SfxManager.playSound(R.string.asset_sfx_success);
            }
        }
    }

    /**
     * The new board is built before the old one is released, and the world stays the same. Only
     * reached when hasNextLevelInWorld was true, so level + 1 exists.
     */
    protected void advanceLevel() {
        LevelData data = board.getLevel();
        // createLevel is reached by casting the current activity, so MainGameActivity must be the
        // current activity here.
        LevelData nextLevel = ((MainGameActivity)GameApp2.getCurrentActivity()).createLevel(data.world, data.level + 1);
        LevelScene newBoard = new LevelScene(nextLevel, headerText);
        updateLevelLabel(nextLevel);

        newBoard.buildGround(this);

        board.releaseGround();
        board = newBoard;
        // Cleared so completeLevel handles the new board's completion.
        levelCompleted = false;
    }

    protected boolean hasNextLevelInWorld() {
        LevelData data = board.getLevel();
        // With 10 levels, level 8 gives true and level 9 gives false.
        return data.level + 1 < GameApp2.getGameState().worlds.get(data.world).levelCount;
    }

    protected void markStartTime() {
        startTime = System.currentTimeMillis();
    }

    /* **** Callbacks **** */
    @Override
    public void onEvent(int eventId, Object... args) {
        // A skip becomes GAME_NEXT_LEVEL while the world has more levels and GAME_WORLD_COMPLETED
        // on its last one, so skipping the final level leaves the screen.
        if(eventId == GameEvent.GAME_SKIP_LEVEL.getId()) {
            eventId = hasNextLevelInWorld() ? GameEvent.GAME_NEXT_LEVEL.getId() : GameEvent.GAME_WORLD_COMPLETED.getId();
        }

        switch(GameEvent.fromId(eventId)) {
        case GAME_GROUND_COMPLETED:
            completeLevel();
            // Feeds are reported after completeLevel, on a loss as well as a win.
            board.reportFeeds();
            break;
        case GAME_RESTART_LEVEL:
            // Clearing the flag lets the restarted board complete again.
            levelCompleted = false;
            board.restartLevel();
            break;
        case GAME_NEXT_LEVEL:
            // The level only advances when NextLevelRunnable runs after the interstitial.
            AdManager.current().showInterstitial(new NextLevelRunnable(this));
            break;
        case GAME_WORLD_COMPLETED:
            GameApp.getCurrentActivity().popScreenIfPossible();
            break;
        case PRODUCT_PURCHASED:
            try {
                // Acts only when the purchased product is the unlocker, the level has ended, and
                // the held popup still exists and is visible; it is closed and the lost popup
                // offering a skip is shown on the UI thread. A missing or non-String args[0]
                // throws into the catch below.
                if((String)args[0] == UnlockerProduct.get().getProductId()) {
                    if(levelCompleted && popupRef != null && popupRef.get() != null) {
                        if(((ChoicePopup)popupRef.get()).isVisible()) {
                            ((ChoicePopup)popupRef.get()).close();
                            popupRef = null;
                            GameApp2.getCurrentActivity().runOnUiThread(new LostPopupRunnable(this));
                        }
                    }
                }
            }
            // Any failure here is ignored.
            catch(Exception e) { }
            break;
        }
    }

    protected void showLostPopup() {
        // The skip button posts GAME_SKIP_LEVEL, which onEvent turns into next level or world
        // completion.
        ChoicePopup.show(this, R.string.popup_game_lost_title, R.string.popup_game_lost_body,
                GameEvent.GAME_RESTART_LEVEL, R.string.asset_reset_icon, GameEvent.GAME_RESTART_LEVEL, true,
                R.string.asset_skip_icon, GameEvent.GAME_SKIP_LEVEL, true);
    }

    protected void updateLevelLabel(LevelData data) {
        // World and level are zero-based, so world 0 level 4 shows 1x5.
        footerText.setText(Strings.format("%dx%d", data.world + 1, data.level + 1));
    }
}
