/*
 * Sets up the sheep game's Android activity. loadResources loads music, textures, fonts and
 * sounds, builds the universe of worlds from XML when the signature check passes, and subscribes
 * the activity to three menu events. createScene builds screens from a ScreenType, and they are
 * pushed onto the inherited screen stack, with the main menu at the bottom. Menu events then drive
 * navigation: play goes either straight into level 0 of world 0 or to the world selector, picking
 * a world opens its level list, and picking a level loads, randomizes and shows that level. When
 * play started straight in a level, two pending flags make the back key replace the level, and
 * then the level list, with the screens the player skipped instead of simply popping.
 */
package fr.norvatro.sheep;

import android.graphics.Color;
import android.util.Log;

import java.util.Stack;

import game.AchievementReporter;
import game.AnalyticsManager;
import game.BaseActivity;
import game.BaseMenuScreen;
import game.Controller;
import game.DebugLog;
import game.EventBus;
import game.EventObserver;
import game.FontManager;
import game.GameApp2;
import game.GameEvent;
import game.GiftizManager;
import game.LevelData;
import game.LevelLoader;
import game.LevelRandomizer;
import game.LevelScreen;
import game.MainMenuScreen;
import game.MusicManager;
import game.RateAppManager;
import game.Scene;
import game.SaveManager;
import game.Screen;
import game.ScreenSwitchTask;
import game.ScreenType;
import game.SfxManager;
import game.SignatureVerifier;
import game.Strings;
import game.TextureManager;
import game.Universe;
import game.WorldLoader;
import game.WorldScreen;
import game.WorldSelector;

public class MainGameActivity extends BaseActivity implements EventObserver
{
    /**
     * Parsed from the universe XML only when the signature check passes; otherwise an empty
     * universe, so worlds.size() is 0.
     */
    protected Universe   world;

    /**
     * Index into world.worlds, set by MENU_ON_WORLD; it stays 0 until a world is picked, which
     * shouldResumeLevel requires.
     */
    protected int                selectedWorld = 0;

    /**
     * Set by startFirstLevel, which pushes a LevelScreen with no level list beneath it. While
     * true, back from a LevelScreen swaps in the level list of world 0 and clears this flag.
     */
    protected boolean levelPending = false;
    /**
     * Set together with levelPending. While true, back from a WorldScreen swaps in the world
     * selector and clears the flag, completing the chain from a directly started level back to
     * choosing a world.
     */
    protected boolean worldPending = false;


    /**
     * Static accessors hand the activity's protected screen stack and controller to code that
     * holds the instance; these methods return the fields themselves, not copies.
     */
    public static Stack<Screen> getSceneStack (MainGameActivity activity) { return activity.screenStack; }
    public static Controller getController(MainGameActivity activity) { return activity.controller; }


    @Override
    protected void loadResources ()
    {
        // Load textures, sounds & other resources
        MusicManager.playMusic(R.string.asset_music_default);
        MusicManager.resumeMusic();

        TextureManager.loadTexture(R.string.asset_game_bg);
        TextureManager.loadTexture(R.string.asset_menu_play_btn,    1, 2);
        TextureManager.loadTexture(R.string.asset_default_btn,      1, 3);
        TextureManager.loadTexture(R.string.asset_small_btn,        1, 2);
        TextureManager.loadTexture(R.string.asset_gplus_btn,        1, 2);
        TextureManager.loadTexture(R.string.asset_facebook_btn,     1, 2);
        TextureManager.loadTexture(R.string.asset_twitter_btn,      1, 2);
        TextureManager.loadTexture(R.string.asset_gplus_signout_btn,1, 2);
        TextureManager.loadTexture(R.string.asset_reset_icon);
        TextureManager.loadTexture(R.string.asset_popup_bg);
        TextureManager.loadTexture(R.string.asset_volume_on);
        TextureManager.loadTexture(R.string.asset_volume_off);
        TextureManager.loadTexture(R.string.asset_ad_free_icon);
        TextureManager.loadTexture(R.string.asset_unlock_icon);
        TextureManager.loadTexture(R.string.asset_star_empty);
        TextureManager.loadTexture(R.string.asset_star_half);
        TextureManager.loadTexture(R.string.asset_star_full);
        TextureManager.loadTexture(R.string.asset_share_icon);
        TextureManager.loadTexture(R.string.asset_email_icon);
        TextureManager.loadTexture(R.string.asset_info_icon);
        TextureManager.loadTexture(R.string.asset_play_icon);
        TextureManager.loadTexture(R.string.asset_skip_icon);
        TextureManager.loadTexture(R.string.asset_achivements_icon);
        TextureManager.loadTexture(R.string.asset_settings_icon);
        TextureManager.loadTexture(R.string.asset_music_off_icon);
        TextureManager.loadTexture(R.string.asset_music_on_icon);

        TextureManager.loadTexture(R.string.asset_walker);
        TextureManager.loadTexture(R.string.asset_walker_blue);
        TextureManager.loadTexture(R.string.asset_walker_red);
        TextureManager.loadTexture(R.string.asset_walker_yellow);
        TextureManager.loadTexture(R.string.asset_walker_black);

        TextureManager.loadTexture(R.string.asset_walker_extra);
        TextureManager.loadTexture(R.string.asset_walker_extra_black);
        TextureManager.loadTexture(R.string.asset_walker_extra_blue);
        TextureManager.loadTexture(R.string.asset_walker_extra_red);
        TextureManager.loadTexture(R.string.asset_walker_extra_yellow);

        TextureManager.loadTexture(R.string.asset_walkerspot_front);
        TextureManager.loadTexture(R.string.asset_walkerspot_back);

        TextureManager.loadTexture(R.string.asset_walkerspot_blue_front);
        TextureManager.loadTexture(R.string.asset_walkerspot_blue_back);

        TextureManager.loadTexture(R.string.asset_walkerspot_black_front);
        TextureManager.loadTexture(R.string.asset_walkerspot_black_back);

        TextureManager.loadTexture(R.string.asset_walkerspot_yellow_front);
        TextureManager.loadTexture(R.string.asset_walkerspot_yellow_back);

        TextureManager.loadTexture(R.string.asset_walkerspot_red_front);
        TextureManager.loadTexture(R.string.asset_walkerspot_red_back);

        TextureManager.loadTexture(R.string.asset_dirforcer);

        TextureManager.loadTexture(R.string.asset_water_0);
        TextureManager.loadTexture(R.string.asset_water_1);

        TextureManager.loadTexture(R.string.asset_sand_border, 2, 2);
        TextureManager.loadTexture(R.string.asset_sand_full, 2, 2);

        TextureManager.loadTexture(R.string.asset_magnet);
        TextureManager.loadTexture(R.string.asset_magnet_area);
        TextureManager.loadTexture(R.string.asset_cursor);
        TextureManager.loadTexture(R.string.asset_block);
        TextureManager.loadTexture(R.string.asset_empty);
        TextureManager.loadTexture(R.string.asset_giftiz_normal);
        TextureManager.loadTexture(R.string.asset_giftiz_badge);
        TextureManager.loadTexture(R.string.asset_giftiz_warning);

        // The same font asset is preloaded at eight sizes; three of them also get an explicit
        // colour, either white or the red built from rgb(219, 76, 63).
        FontManager.preloadFont(R.string.asset_font_default, 100);
        FontManager.preloadFont(R.string.asset_font_default, 80);
        FontManager.preloadFont(R.string.asset_font_default, 71, Color.WHITE);
        FontManager.preloadFont(R.string.asset_font_default, 60);
        FontManager.preloadFont(R.string.asset_font_default, 50);
        FontManager.preloadFont(R.string.asset_font_default, 41, Color.WHITE);
        FontManager.preloadFont(R.string.asset_font_default, 40);
        FontManager.preloadFont(R.string.asset_font_default, 35, Color.rgb(219, 76, 63));

        // Each sound is loaded with its own float: 0.2 for click, move, fail and success, and
        // higher values for the sheep sounds.
        SfxManager.loadSound(R.string.asset_sfx_click, 0.2f);
        SfxManager.loadSound(R.string.asset_sfx_move, 0.2f);
        SfxManager.loadSound(R.string.asset_sfx_fail, 0.2f);
        SfxManager.loadSound(R.string.asset_sfx_success, 0.2f);
        SfxManager.loadSound(R.string.asset_sfx_sheep_deny, 0.7f);
        SfxManager.loadSound(R.string.asset_sfx_sheep_baa_red, 0.8f);
        SfxManager.loadSound(R.string.asset_sfx_sheep_baa_blue, 1.0f);
        SfxManager.loadSound(R.string.asset_sfx_sheep_baa_default, 1.0f);

        // Parse the XML game universe structure
        if (SignatureVerifier.isVerified())
        {
            // The parsed universe is also stored as the global game state, which shouldResumeLevel
            // reads through GameApp2.getGameState() rather than through this field.
            world = new WorldLoader("data/universe.xml").parse();
            GameApp2.setGameState(world);

            // Make sure levels are properly randomized
            LevelRandomizer.resetSeed();
        }
        else
        {
            // An empty universe keeps the later world.worlds lookups from failing on null.
            world = new Universe();
            // The failure is logged and reported to analytics as an Integrity error, and loading
            // continues, so the menus still come up with no worlds.
            Log.e(Strings.getString(R.string.app_name), "Critical error: world not recognized!");
            AnalyticsManager.trackEvent("Error", "Integrity", "", 0L);
        }

        // Registration comes after world is assigned, because the handlers for these events read
        // world or the game state.
        EventBus.register(GameEvent.MENU_ON_PLAY,  this);
        EventBus.register(GameEvent.MENU_ON_LEVEL, this);
        EventBus.register(GameEvent.MENU_ON_WORLD, this);
    }

    @Override
    protected Scene createGameScene ()
    {
        // Main scene function: start at root menu screen!
        Screen newScene = createScene(ScreenType.MENU_MAIN);
        // The main menu becomes the bottom of the screen stack and is also returned as the scene
        // for the base activity.
        pushScreen(newScene);

        return newScene;
    }

    @Override
    protected void initGame ()
    {
        // Runs once the game is initialized and has the AchievementReporter singleton report the
        // worlds already completed.
        AchievementReporter.get().reportCompletedWorlds();
    }

    /**
     * params depend on the type: MENU_LEVELS needs an Integer index into world.worlds, and
     * GAME_MAIN needs a LevelData. Other types return null after the failure log.
     */
    protected Screen createScene (ScreenType screenType, Object ... params)
    {
        Screen screen = null;

        // Create all game scenes
        switch (screenType)
        {
        case MENU_MAIN:
            screen = new MainMenuScreen();
            break;

        case MENU_LEVELS:
            {
                // MENU_ON_WORLD passes selectedWorld here, and popScreenIfPossible passes 0 when
                // it rebuilds the level list after a directly started level.
                int worldIndex = (Integer) params[0];
                // params[0] selects the world; its level count and its index both go to the
                // screen.
                int levelCount = world.worlds.get(worldIndex).levelCount;
                screen = new WorldScreen(levelCount, worldIndex);
            }
            break;

        case MENU_WORLDS:
            // The world selector receives only the world count, which is 0 when the universe
            // failed the signature check.
            screen = new WorldSelector(world.worlds.size());
            break;

        case GAME_MAIN:
            {
                // startLevel supplies the randomized LevelData built by createLevel.
                LevelData level = (LevelData) params[0];
                screen = new LevelScreen(level);
            }
            break;

        default:
            DebugLog.fail("Cannot create scene for MenuType %s", screenType.toString());
            break;
        }

        return screen;
    }

    protected void showScene (ScreenType screenType, Object ... params)
    {
        // Event handlers use this so the new screen stacks on top of the current one and a normal
        // back press returns to it.
        Screen screen = createScene(screenType, params);
        pushScreen(screen);
    }

    @Override
    public boolean popScreenIfPossible()
    {
        boolean popped = true;
        // Both checks look only at the top screen. The flags therefore take effect only while the
        // directly started LevelScreen, and then its replacement WorldScreen, is on top; anywhere
        // else back behaves normally.
        boolean isBackPendingLevel = (levelPending && screenStack.peek() instanceof LevelScreen);
        boolean isBackWorldLevel = (worldPending && screenStack.peek() instanceof WorldScreen);

        if (isBackPendingLevel || isBackWorldLevel)
        {
            Screen newScene;
            // The level check wins when both flags are set. Tracing from startFirstLevel: the
            // first back replaces the level with world 0's level list and clears levelPending; the
            // second back finds a WorldScreen with worldPending still true and replaces it with
            // the world selector.
            if (isBackPendingLevel)
            {
                levelPending = false;

                // Go back to level selector
                newScene = createScene(ScreenType.MENU_LEVELS, 0);
            }
            else
            {
                worldPending = false;

                // Go back to world selector
                newScene = createScene(ScreenType.MENU_WORLDS);
            }

            // The replacement is queued on the update thread through ScreenSwitchTask instead of
            // being pushed here, and popped stays true, so the back press counts as handled.
            runOnUpdateThread(new ScreenSwitchTask(this, newScene));
        }
        else
        {
            // Without a pending flag that matches the top screen, the base class decides whether a
            // screen can be popped.
            popped = super.popScreenIfPossible();
        }

        return popped;
    }


    ///////////////////////////////
    // Event management

    @Override
    public void onEvent (int uid, Object ... params)
    {
        // Only the three menu events registered in loadResources are handled; any other id reaches
        // the default case and is ignored.
        GameEvent event = GameEvent.fromId(uid);

        switch (event)
        {
        case MENU_ON_PLAY:
            // Start initial game sequence
            GiftizManager.init();

            // GiftizManager.init runs on every play press first. A fresh player with no progress
            // in world 0 skips the menus and lands in level 0, while everyone else picks a world.
            if (shouldResumeLevel())
            {
                startFirstLevel();
            }
            else
            {
                showScene(ScreenType.MENU_WORLDS);
            }
            break;

        case MENU_ON_LEVEL:
            {
                // The level id comes from the event, but the world is whichever one MENU_ON_WORLD
                // chose last, or 0 if none has been chosen.
                int levelID = (Integer) params[0];
                startLevel(selectedWorld, levelID);
            }
            break;

        case MENU_ON_WORLD:
            // The index is stored before the branch, so later MENU_ON_LEVEL events use this world
            // even when the prompt is shown. Once it is nonzero, shouldResumeLevel also returns
            // false.
            selectedWorld = (Integer) params[0];

            // A world whose level count is 0 or below opens the completion prompt instead of its
            // level list.
            if (world.worlds.get(selectedWorld).levelCount > 0)
            {
                showScene(ScreenType.MENU_LEVELS, selectedWorld);
            }
            else
            {
                RateAppManager.showGameCompletePrompt();
            }
            break;

        default:
            break;
        }
    }

    public LevelData createLevel (int worldIndex, int levelIndex)
    {
        DebugLog.debug("Creating level %d in world %d", levelIndex, worldIndex);

        // Load level from disk
        String dataPath = Strings.format("data/world%d/level%d.xml", worldIndex, levelIndex);
        // For example, world 2 and level 5 read data/world2/level5.xml; the indexes go into the
        // path as given, with no offset.
        LevelLoader loader = new LevelLoader(dataPath);
        LevelData data = loader.load();

        // Levels wider than 6 or taller than 9 trip this debug assertion; the level is still used
        // afterwards.
        DebugLog.assertFalse(data.width > 6 || data.height > 9, "Size of level %dx%d is not correct.");

        // The indexes are written into the loaded data before it goes to the randomizer, so the
        // data passed in carries its world and level numbers.
        data.world = worldIndex;
        data.level = levelIndex;

        // Randomize the level
        return LevelRandomizer.randomize(data);
    }

    protected void startLevel (int worldIndex, int levelIndex) {
        // Notify listeners that a level starts
        EventBus.post(GameEvent.GAME_LEVEL_START);

        // The start event is posted before the level is loaded and its screen is pushed.
        LevelData level = createLevel(worldIndex, levelIndex);
        showScene(ScreenType.GAME_MAIN, level);
    }

    /**
     * True if playing starts directly with the first level of the first world,
     *  false if the world selector is shown instead
     */
    protected boolean shouldResumeLevel () {
        // All three conditions must hold: world 0's save value is 0, the game state has at least
        // one world, and no other world has been selected. For example, a save value of 3 for
        // world 0 gives false, and the world selector opens instead.
        boolean shouldResume = SaveManager.loadWorldSave(0) == 0;
        shouldResume = shouldResume && (GameApp2.getGameState().worlds.size() > 0) && (selectedWorld == 0);
        return shouldResume;
    }

    protected void startFirstLevel () {
        // This guards the precondition; the MENU_ON_PLAY handler checks shouldResumeLevel before
        // calling here.
        DebugLog.assertFalse(!shouldResumeLevel(), "Cannot use this launch mode!");

        // Both flags are set before the level screen is pushed, so the very next back press
        // already sees them.
        levelPending = true;
        worldPending = true;

        // selectedWorld is 0 here, as shouldResumeLevel requires.
        startLevel(selectedWorld, 0);
    }

    @Override
    public void onDestroy()
    {
        // Base cleanup runs first, then the menu clouds are cleared through BaseMenuScreen's
        // static method.
        super.onDestroy();
        BaseMenuScreen.clearClouds();
    }
}
