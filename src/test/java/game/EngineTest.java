/*
 * Robolectric tests of the engine inside a running game. setUp starts MainGameActivity through
 * GameHost and enters the game. Each test then taps at scene coordinates, runs frames, and checks
 * which Screen is current, which popup is the child scene, or the state of music and sound.
 * Private fields of MusicManager, GameMusic and Robolectric's SoundPool shadow are read through
 * reflection.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;

import fr.norvatro.sheep.MainGameActivity;
import fr.norvatro.sheep.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The engine layer's jobs, run from the start of the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    /**
     * The activity under test; the mute test replaces it after a restart.
     */
    private MainGameActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = GameHost.start();
        GameHost.enterGame(activity);
        // With a level done, Play opens the world selector.
        SaveManager.completeLevel(0, 0);
    }

    /**
     * After start, the main menu is the engine's scene and the spinner is gone. The play button's
     * texture is a sheet of two tiles, its normal and pressed frames, and the default font exists
     * at size 100.
     */
    @Test
    public void startShowsTheMainMenuOnceTheLoaderIsDone() {
        assertTrue(GameHost.screen(activity) instanceof MainMenuScreen);
        assertEquals(View.GONE, activity.findViewById(R.id.loadingSpin).getVisibility());
        assertSame(GameHost.screen(activity), activity.getEngine().getScene());
        TileSheet play = (TileSheet) TextureManager.getTexture(R.string.asset_menu_play_btn);
        assertEquals(2, play.getTileCount());
        assertNotNull(FontManager.getFont(R.string.asset_font_default, 100));
    }

    /**
     * Work queued with runOnUpdateThread waits for the frame loop, then runs exactly once within
     * 20 frames. The 6000 frames that follow give the menu's SheepLine time to hold a sheep.
     */
    @Test
    public void frameLoopRunsQueuedWorkAndWalksTheMenuSheep() {
        List<String> ran = new ArrayList<String>();
        activity.runOnUpdateThread(() -> ran.add("work"));
        assertTrue(ran.isEmpty());
        GameHost.frames(20);
        assertEquals(1, ran.size());

        SheepLine line = GameHost.find(GameHost.screen(activity), SheepLine.class);
        GameHost.frames(6000);
        AnimationTarget sheep = line.sheep;
        assertNotNull(sheep);
        float x = sheep.getX();
        // A new sheep stands for a random 0-2 s before it walks.
        GameHost.await("The sheep neither walked nor was replaced", () -> sheep != line.sheep || sheep.getX() != x);
        // A band just as tall as a sheep holds it at its top.
        SheepLine narrow = new SheepLine(0, 100);
        narrow.spawnSheep();
        assertEquals(0, narrow.sheep.getY(), 0.01f);
    }

    /**
     * The down shows tile 1 of the play sheet. The release brings back tile 0 and, once frames
     * run, opens the world selector, so the click comes on release, not on press.
     */
    @Test
    public void buttonShowsItsPressedFrameAndClicksOnRelease() {
        Screen menu = GameHost.screen(activity);
        Button play = GameHost.button(menu, "Play");
        TileSheet frames = (TileSheet) TextureManager.getTexture(R.string.asset_menu_play_btn);
        float x = play.getSceneX() + 20, y = play.getSceneY() + 20;
        GameHost.touch(activity, android.view.MotionEvent.ACTION_DOWN, x, y);
        assertSame(frames.getRegion(1), play.getRegion());
        GameHost.touch(activity, android.view.MotionEvent.ACTION_UP, x, y);
        GameHost.frames(50);
        assertSame(frames.getRegion(0), play.getRegion());
        assertTrue(GameHost.screen(activity) instanceof WorldSelector);
    }

    /**
     * A disabled play button ignores the tap, so the main menu stays current.
     */
    @Test
    public void disabledButtonTakesNoClick() {
        Button play = GameHost.button(GameHost.screen(activity), "Play");
        play.setEnabled(false);
        GameHost.tap(activity, play);
        GameHost.frames(50);
        assertTrue(GameHost.screen(activity) instanceof MainMenuScreen);
    }

    /**
     * The first back pops the world selector and makes the menu the engine's scene again; with
     * only the menu left, back finishes the activity.
     */
    @Test
    public void backPopsTheScreenThenLeavesTheActivity() {
        GameHost.tap(activity, GameHost.button(GameHost.screen(activity), "Play"));
        Screen worlds = GameHost.screen(activity);
        assertTrue(worlds instanceof WorldSelector);
        activity.onBackPressed();
        GameHost.frames(50);
        assertTrue(GameHost.screen(activity) instanceof MainMenuScreen);
        assertSame(GameHost.screen(activity), activity.getEngine().getScene());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * The settings button sits at 504,8 and is 105 wide, so adding 50 hits its middle. The tap
     * over the play button lands on the popup, which then closes and detaches without switching
     * screens. Back closes a reopened popup too, after which play works again.
     */
    @Test
    public void settingsPopupTakesTheTouchesUntilDismissed() {
        Screen menu = GameHost.screen(activity);
        GameHost.tap(activity, 504 + 50, 8 + 50);
        Entity popup = menu.getChildScene();
        assertTrue(popup instanceof SettingsPopup);
        // The play button lies under the popup: while it shows, the tap goes to the popup.
        Button play = GameHost.button(menu, "Play");
        GameHost.tap(activity, play.getSceneX() + 10, play.getSceneY() + 200);
        GameHost.frames(50);
        assertNull(menu.getChildScene());
        assertNull(popup.getParent());
        assertTrue(GameHost.screen(activity) instanceof MainMenuScreen);

        GameHost.tap(activity, 504 + 50, 8 + 50);
        assertNotNull(menu.getChildScene());
        activity.onBackPressed();
        assertNull(menu.getChildScene());
        GameHost.tap(activity, play);
        GameHost.frames(50);
        assertTrue(GameHost.screen(activity) instanceof WorldSelector);
    }

    /**
     * The second tap, inside the settings popup, opens the credits as the child scene. Back then
     * returns to that same settings popup rather than to the bare menu.
     */
    @Test
    public void creditsShowOverSettingsAndCloseBackToThem() {
        Screen menu = GameHost.screen(activity);
        GameHost.tap(activity, 504 + 50, 8 + 50);
        Entity settings = menu.getChildScene();
        GameHost.tap(activity, 32 + 350 + 50, 237 + 175 + 50);
        assertTrue(menu.getChildScene() instanceof CreditsPopup);
        activity.onBackPressed();
        assertSame(settings, menu.getChildScene());
    }

    /**
     * Suspending empties the menu's children, and resume rebuilds the same number of them, with a
     * play button that still switches screens.
     */
    @Test
    public void suspendedMenuComesBackWhole() {
        Screen menu = GameHost.screen(activity);
        int children = menu.getChildren().size();
        activity.suspendCurrentScreen();
        assertTrue(menu.getChildren().isEmpty());
        menu.resume();
        assertEquals(children, menu.getChildren().size());
        GameHost.tap(activity, GameHost.button(menu, "Play"));
        GameHost.frames(50);
        assertTrue(GameHost.screen(activity) instanceof WorldSelector);
    }

    /**
     * The older activity is destroyed after the newer one has started. Even so, the current
     * activity stays the newer one and the save manager stays alive.
     */
    @Test
    public void anOlderActivityLeavingKeepsTheNewerOneCurrent() {
        ActivityController<MainGameActivity> first = GameHost.controller.pause();
        MainGameActivity second = GameHost.start();
        first.stop().destroy();
        assertSame(second, GameApp.getCurrentActivity());
        assertNotNull(SaveManager.getInstance());
    }

    /**
     * The two taps inside the settings popup mute music, which stops the player, and then sound.
     * After a full restart both flags still hold, and the music stays stopped.
     */
    @Test
    public void muteButtonsToggleTheirChannelAndTheStateSurvivesARestart() {
        MediaPlayer player = musicPlayer();
        assertTrue(player.isPlaying());
        GameHost.tap(activity, 504 + 50, 8 + 50);
        GameHost.tap(activity, 32 + 95 + 50, 237 + 175 + 50);
        assertTrue(MusicManager.isMuted());
        assertFalse(player.isPlaying());
        GameHost.tap(activity, 32 + 223 + 50, 237 + 175 + 50);
        assertTrue(SfxManager.isMuted());

        GameHost.controller.pause().stop().destroy();
        activity = GameHost.start();
        assertTrue(MusicManager.isMuted());
        assertTrue(SfxManager.isMuted());
        assertFalse(musicPlayer().isPlaying());
    }

    /**
     * Pausing the activity stops the music player and resuming plays it again;
     * MusicManager.pauseMusic stops it directly.
     */
    @Test
    public void musicPausesWithTheActivityAndPlaysAgainWhenItComesBack() {
        MediaPlayer player = musicPlayer();
        GameHost.controller.pause();
        assertFalse(player.isPlaying());
        GameHost.controller.resume();
        assertTrue(player.isPlaying());
        MusicManager.pauseMusic();
        assertFalse(player.isPlaying());
        // A new manager has no track yet: resuming plays nothing, and muting only sets the flag.
        MusicManager.createInstance();
        MusicManager.resumeMusic();
        assertTrue(MusicManager.toggleMute());
    }

    /**
     * The first tap on play adds at least one sound. With sound muted, back returns to the menu,
     * and a second tap on play adds none.
     */
    @Test
    public void clickSoundPlaysUnlessSoundIsMuted() {
        Button play = GameHost.button(GameHost.screen(activity), "Play");
        GameHost.tap(activity, play);
        int played = playedSounds();
        assertTrue(played > 0);
        SfxManager.toggleMute();
        activity.onBackPressed();
        GameHost.frames(50);
        GameHost.tap(activity, GameHost.button(GameHost.screen(activity), "Play"));
        assertEquals(played, playedSounds());
    }

    /**
     * Counts the sounds that Robolectric's SoundPool shadow recorded as played, read from its
     * private list; a missing field fails the test.
     */
    private int playedSounds() {
        try {
            java.lang.reflect.Field played = ShadowSoundPool.class.getDeclaredField("playedSounds");
            played.setAccessible(true);
            return ((List<?>) played.get(shadowOf(activity.getSoundManager()))).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Follows MusicManager's static instance to its current music, then to that GameMusic's
     * MediaPlayer, all through private fields; a missing field fails the test.
     */
    private static MediaPlayer musicPlayer() {
        try {
            java.lang.reflect.Field current = MusicManager.class.getDeclaredField("currentMusic");
            java.lang.reflect.Field instance = MusicManager.class.getDeclaredField("instance");
            java.lang.reflect.Field player = GameMusic.class.getDeclaredField("player");
            current.setAccessible(true);
            instance.setAccessible(true);
            player.setAccessible(true);
            return (MediaPlayer) player.get(current.get(instance.get(null)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
