/*
 * Robolectric tests for the game's services, each starting with the activity already in game. They
 * cover sign-in, achievements and their local backup, cloud save merging, purchases and how
 * results are routed, the interstitial ad interval, analytics records, the share, contact and
 * social links, the rate prompt, deep links and the sign-in client builder. Helpers tap buttons by
 * their rectangles, answer purchase requests, subscribe to EventBus events and register intent
 * handlers in the package manager. They also reach the ads' private state through reflection.
 * Tracker records are read only from the mark taken before start, so records written before the
 * test are ignored.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;

import com.chartboost.sdk.Chartboost;
import com.google.analytics.tracking.android.EasyTracker;

import fr.norvatro.sheep.MainGameActivity;
import fr.norvatro.sheep.R;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** The services from the start of the activity, through the stand-ins; the sign-in builder. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    private MainGameActivity activity;
    /**
     * Size of the tracker's record list before this test's activity started; tracked() returns the
     * records from this index on.
     */
    private int mark;

    @Before
    public void setUp() throws Exception {
        // Taken before start so that the activity's own start record falls inside tracked().
        mark = EasyTracker.a().records().size();
        activity = GameHost.start();
        GameHost.enterGame(activity);
    }

    /** Taps the middle of the w x h button at x, y. */
    private void tap(float x, float y, float w, float h) {
        // Taps the centre of the rectangle; for example, tap(157, 899, 300, 130) taps the point
        // (307, 964).
        GameHost.tap(activity, x + w / 2, y + h / 2);
    }

    /** A ChoicePopup's right button. */
    private void right() {
        // Taps the centre of the rectangle at (337, 612), sized 150 by 150, which is the point
        // (412, 687).
        tap(337, 612, 150, 150);
    }

    private Screen play() {
        // Returns whatever screen the Play button leads to, which is a LevelScreen or a
        // WorldSelector depending on progress.
        GameHost.tap(activity, GameHost.button(GameHost.screen(activity), "Play"));
        return GameHost.screen(activity);
    }

    private void end(boolean next) {
        // Posting this event ends the current level, as a win unless the moves were driven below
        // zero first. With next set, the popup's right button is tapped to go on.
        EventBus.post(GameEvent.GAME_GROUND_COMPLETED);
        GameHost.settle();
        if (next) right();
        GameHost.frames(100);
    }

    private static SyncService sync() {
        return SyncService.getInstance();
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private List<String> tracked() {
        List<String> all = EasyTracker.a().records();
        // Skips the records written before mark; for example, with 3 earlier records the first one
        // returned is index 3.
        return all.subList(mark, all.size());
    }

    /** Answers the last purchase request; a product id marks it bought first. */
    private void answer(String id) {
        // Marks the product bought first, then delivers RESULT_OK for the oldest pending request
        // for a result. With null, the request is answered without any purchase.
        if (id != null) BillingStore.markPurchasedForTest(activity, id);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        GameHost.settle();
    }

    private static List<Object[]> listen(GameEvent event) {
        // Each posted event's parameter array is appended in order. The listener stays registered
        // for the rest of the test.
        List<Object[]> got = new CopyOnWriteArrayList<Object[]>();
        EventBus.register(event, (id, params) -> got.add(params));
        return got;
    }

    /** Installs an app that takes the action (and scheme). */
    private void handles(String action, String scheme) {
        // The component name includes the action and scheme, so each pair registers a separate
        // activity.
        ComponentName app = new ComponentName("o.app", "o.app.A" + action + scheme);
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        pm.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(action);
        // Implicit intents started by an activity match only filters that declare the DEFAULT
        // category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(app, filter);
    }

    private static Set<String> unlocked() {
        Set<String> ids = new HashSet<String>();
        // The set is returned right after the call, so this relies on the callback running before
        // loadAchievements returns.
        sync().getClient().loadAchievements((status, list) -> list.forEach(e -> {
            if (e.getState() == AchievementEntry.STATE_UNLOCKED) ids.add(e.getId());
        }));
        return ids;
    }

    private static InterstitialAds ads() throws Exception {
        Field f = AdManager.class.getDeclaredField("interstitialAds");
        f.setAccessible(true);
        return (InterstitialAds) f.get(AdManager.current());
    }

    /** The ads' last-shown time, first set to ago ms back when ago >= 0. */
    private static long adShown(long ago) throws Exception {
        Field f = InterstitialAds.class.getDeclaredField("lastShownTime");
        f.setAccessible(true);
        // Back-dates the time so that the interval checks can be tested without waiting; -1 only
        // reads it.
        if (ago >= 0) f.setLong(ads(), System.currentTimeMillis() - ago);
        return f.getLong(ads());
    }

    private static boolean adShowing() {
        return Chartboost.sharedChartboost().isShowingInterstitial();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        GameHost.settle();
    }

    @Test
    public void signInAndOutOnMenuAndSettings() {
        MainMenuScreen menu = (MainMenuScreen) GameHost.screen(activity);
        // The menu's sign-in button signs in and swaps itself for the achievements button.
        tap(157, 899, 300, 130);
        assertTrue(sync().isSignedIn() && !menu.signInButton.isVisible() && menu.achievementsButton.isVisible());
        tap(504, 8, 105, 105);
        SettingsPopup settings = (SettingsPopup) menu.getChildScene();
        assertTrue(settings.signOutButton.isVisible() && !settings.signInButton.isVisible());
        // The same point in the settings popup signs out, and then signs back in, each time
        // updating both the popup and the menu.
        tap(157, 522, 300, 130);
        assertFalse(sync().isSignedIn() || settings.signOutButton.isVisible() || menu.achievementsButton.isVisible());
        assertTrue(settings.signInButton.isVisible() && menu.signInButton.isVisible());
        tap(157, 522, 300, 130);
        assertTrue(sync().isSignedIn() && settings.signOutButton.isVisible());
        // Stopping the activity signs out, and starting it again signs back in.
        GameHost.controller.pause().stop();
        assertFalse(sync().isSignedIn());
        GameHost.controller.start().resume();
        assertTrue(sync().isSignedIn());
    }

    @Test
    public void achievementsWaitForSignInAndTheButtonOpensTheirView() {
        // Before sign-in, progress goes to the backup: 2 steps on the counting achievement, and -1
        // marks an unlock kept for later.
        AchievementReporter.get().reportFeedSheep(2);
        SharedPreferences backup = activity.getSharedPreferences("ACHIEV_BKP", Context.MODE_PRIVATE);
        assertEquals(2, backup.getInt("achiev_feed_sheep_10", 0));
        assertEquals(-1, backup.getInt("achiev_feed_2_sheep", 0));
        tap(157, 899, 300, 130);
        // Signing in replays the backup to the client and clears it.
        assertTrue(backup.getAll().isEmpty());
        AchievementReporter.get().reportFeedSheep(3);
        // The two steps from the backup plus the three reported now give 5.
        assertEquals(5, sync().getClient().getCurrentSteps("achiev_feed_sheep_100"));
        tap(255, 911, 105, 105);
        assertEquals(PlusClientImpl.ACTION_SHOW_ACHIEVEMENTS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertEquals(Set.of("achiev_feed_2_sheep", "achiev_feed_3_sheep", "achiev_menu"), unlocked());
    }

    @Test
    public void cloudCopyIsMergedOnSignInAndAWinUploaded() {
        SharedPreferences cloud = activity.getSharedPreferences("PLUS_CLOUD_SAVE", Context.MODE_PRIVATE);
        // The cloud slot says world 1 has save value 3.
        cloud.edit().putString("slot0", "{\"v\":1,\"w\":{\"1\":3}}").commit();
        tap(157, 899, 300, 130);
        assertEquals(3, SaveManager.loadWorldSave(1));
        play();
        end(false);
        // Winning the first level sets bit 0 of world 0, so its save becomes 1. The whole save is
        // then uploaded as the slot's JSON.
        assertEquals(1, SaveManager.loadWorldSave(0));
        assertEquals(SaveManager.getInstance().toJson(), cloud.getString("slot0", null));
    }

    @Test
    public void boughtUnlockerTurnsTheLostPopupIntoASkip() {
        List<Object[]> bought = listen(GameEvent.PRODUCT_PURCHASED);
        tap(405, 8, 105, 105);
        // Answers the purchase request that the tap started, without buying, so the unlocker stays
        // unowned and the level offers no skip.
        answer(null);
        LevelScreen level = (LevelScreen) play();
        assertNull(level.skipButton);
        // Driving the moves below zero makes the end post a loss, which opens the lost popup; its
        // right button starts the unlocker purchase.
        level.board.updateMovesLeft(-1);
        end(false);
        right();
        assertTrue(bought.isEmpty());
        answer("unlocker");
        assertSame(UnlockerProduct.get().getProductId(), bought.get(0)[0]);
        // Owning the unlocker changes the open popup's right action into a level skip, and
        // skipping moves the footer to level 2.
        assertEquals(GameEvent.GAME_SKIP_LEVEL, ((ChoicePopup) level.getChildScene()).rightAction);
        assertTrue(tracked().containsAll(Arrays.asList("event Store/Init/unlocker/0",
                "event Store/FirstPurchase/unlocker/0", "event Store/Buy/unlocker/0")));
        right();
        GameHost.frames(100);
        assertEquals("1x2", level.footerText.getText());
    }

    @Test
    public void adShowsBetweenLevelsAfterTheIntervalUntilAdFree() throws Exception {
        LevelScreen level = (LevelScreen) play();
        // Entering a level has already set the last-shown time.
        assertTrue(adShown(-1) > 0);
        // Back-dated 91 s, past the 90 s interval that the interval test checks.
        adShown(91000);
        end(true);
        assertTrue(adShowing());
        // While the ad shows, the game stays on level 1; the back press closes the ad and only
        // then advances to level 2.
        assertEquals("1x1", level.footerText.getText());
        activity.onBackPressed();
        GameHost.settle();
        assertFalse(adShowing());
        assertEquals("1x2", level.footerText.getText());
        assertSame(level, GameHost.screen(activity));
        AdFreeProduct.get().startPurchase();
        GameHost.settle();
        answer(AdFreeProduct.get().getProductId());
        // Same back-dating as before, but the ad-free purchase now suppresses the ad and the level
        // advances directly.
        adShown(91000);
        end(true);
        assertFalse(adShowing());
        assertEquals("1x3", level.footerText.getText());
    }

    @Test
    public void analyticsHearsStartEventsAndStop() {
        assertFalse(GameApp.isDebugMode());
        // The Twitter button records the FanPage event; the Error/Integrity record comes from the
        // activity in this environment.
        tap(104, 8, 105, 105);
        GameHost.controller.pause().stop();
        String name = MainGameActivity.class.getName();
        assertTrue(tracked().containsAll(Arrays.asList("start " + name, "event Error/Integrity//0", "event FanPage/Twitter//0")));
        // Stopping the activity writes the last record.
        assertEquals("stop " + name, tracked().get(tracked().size() - 1));
    }

    @Test
    public void shareMailFacebookAndTwitterOpenTheirAppOrFallBack() {
        // With a chooser handler present, the share button starts a chooser that wraps the share
        // intent.
        handles(Intent.ACTION_CHOOSER, null);
        tap(10, 911, 105, 105);
        Intent chooser = started(), share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("Share with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        assertEquals("Play Sheep Shepherd", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).matches(".*Sheep Shepherd.*id=fr.norvatro.sheep"));
        // With no mail app installed, the contact button shows the error dialog instead.
        tap(499, 911, 105, 105);
        assertEquals(activity.getString(R.string.contact_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        handles(Intent.ACTION_SENDTO, "mailto");
        tap(499, 911, 105, 105);
        assertEquals("mailto:contact@example.com", started().getDataString());
        handles(Intent.ACTION_VIEW, "https");
        // With only a browser for https, the browser address opens; once an fb handler is added,
        // the app address is preferred.
        tap(5, 8, 105, 105);
        assertEquals(activity.getString(R.string.facebook_browser_url), started().getDataString());
        handles(Intent.ACTION_VIEW, "fb");
        tap(5, 8, 105, 105);
        assertEquals(activity.getString(R.string.facebook_app_url), started().getDataString());
        tap(104, 8, 105, 105);
        assertEquals(activity.getString(R.string.twitter_url), started().getDataString());
    }

    @Test
    public void fifthLaunchAsksForARatingAndTheLastWorldAgain() throws Exception {
        handles(Intent.ACTION_VIEW, "market");
        SaveManager.getInstance().writeInt("LAUNCH_COUNT", 4);
        // The count is set to 4 and the recreated launch is the fifth, which triggers the rate
        // prompt; the positive button opens the store and sets the never flag.
        activity = GameHost.awaitLoader(GameHost.controller.recreate().get());
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate Sheep Shepherd", shadowOf(rate).getTitle());
        click(rate, AlertDialog.BUTTON_POSITIVE);
        String store = "market://details?id=fr.norvatro.sheep";
        assertEquals(store, started().getDataString());
        assertTrue(SaveManager.getBoolean("RATEAPP_NEVER", false));
        GameHost.enterGame(activity);
        // Completing a level in world 0 gets past the first-play path, so Play leads to the world
        // selector.
        SaveManager.completeLevel(0, 0);
        int last = GameApp2.getGameState().worlds.size() - 1;
        GameHost.tap(activity, ((WorldSelector) play()).worldButtons[last]);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        // Tapping the last world shows the completion prompt, which takes the last world's index
        // as its argument. Its positive button opens the store again, even though the never flag
        // is set.
        assertEquals(activity.getString(R.string.game_complete_rate_promt_body, last), shadowOf(done).getMessage());
        click(done, AlertDialog.BUTTON_POSITIVE);
        assertEquals(store, started().getDataString());
    }

    @Test
    public void gameLinkPostsItsHostAndFirstSegment() {
        List<Object[]> opened = listen(GameEvent.GAME_URL_OPENED);
        // The https link posts nothing. Only the game's own scheme posts an event: the host and
        // the first path segment, dropping the "5".
        GameHost.controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://world/2/5")));
        GameHost.controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("sheepgame://world/2/5")));
        GameHost.settle();
        assertEquals(1, opened.size());
        assertArrayEquals(new Object[] {"world", "2"}, opened.get(0));
    }

    @Test
    public void builderMakesAConnectionThatDrivesItsClient() {
        int[] connected = {0};
        PlusConnectionImpl connection = new PlusClientBuilder(activity, () -> connected[0]++, code -> { })
                .addScopes("games", "appstate").build();
        PlusClientImpl client = connection.client;
        // Without an account set, the client gets the default account name, and the scopes keep
        // the order given.
        assertEquals("<<default account>>", client.accountName);
        assertArrayEquals(new String[] {"games", "appstate"}, client.scopes);
        connection.connect();
        // Connecting connects the client and runs the connected callback exactly once.
        assertTrue(connection.isConnected() && client.isConnected() && connected[0] == 1);
        connection.clearDefaultAccount();
        assertNull(client.accountName);
        connection.disconnect();
        assertFalse(client.isConnected());
    }

    /* Rules */

    @Test
    public void backupAddsStepsKeepsUnlocksAndReplaySkipsKnownOnes() {
        sync().signIn();
        AchievementManager manager = AchievementManager.getInstance();
        // Steps add up in the backup, 3 + 2 = 5, and a later unlock of the same id leaves that
        // count in place rather than writing -1.
        manager.cacheProgress("steps", 3);
        manager.cacheProgress("steps", 2);
        manager.cacheUnlock("steps");
        manager.cacheUnlock("known");
        manager.cacheUnlock("new");
        SharedPreferences backup = activity.getSharedPreferences("ACHIEV_BKP", Context.MODE_PRIVATE);
        assertEquals(5, backup.getInt("steps", 0));
        assertEquals(-1, backup.getInt("new", 0));
        // Replay against the loaded list: "known" is already unlocked, so it is not sent again.
        // "steps" gets its 5 steps, and only "new" is unlocked.
        manager.onAchievementsLoaded(PlusClientImpl.STATUS_OK, new AchievementList(Arrays.asList(
                new AchievementEntry("known", AchievementEntry.STATE_UNLOCKED),
                new AchievementEntry("steps", AchievementEntry.STATE_REVEALED))));
        assertTrue(backup.getAll().isEmpty());
        assertEquals(5, sync().getClient().getCurrentSteps("steps"));
        assertEquals(Set.of("new"), unlocked());
    }

    @Test
    public void mergeOnlyAddsLevelsAndIgnoresOtherVersions() {
        SaveManager save = SaveManager.getInstance();
        SaveManager.completeLevel(0, 0);
        // Levels 0 and 2 give bits 1 + 4 = 5; OR-ing in the cloud's 3 gives 7, and world 1 takes
        // the cloud's 2.
        SaveManager.completeLevel(0, 2);
        assertTrue(save.mergeJson("{\"v\":1,\"w\":{\"0\":3,\"1\":2}}"));
        assertEquals(7, SaveManager.loadWorldSave(0));
        assertEquals(2, SaveManager.loadWorldSave(1));
        // A save of another version is ignored, so world 0 keeps 7 instead of taking 8.
        save.mergeJson("{\"v\":2,\"w\":{\"0\":8}}");
        assertEquals(7, SaveManager.loadWorldSave(0));
        // Merging returns false when nothing new is added, here 7 into 7, and for null.
        assertFalse(save.mergeJson("{\"v\":1,\"w\":{\"0\":7}}") || save.mergeJson(null));
    }

    @Test
    public void levelsPastThirtyOneKeepTheirOwnBits() {
        Universe universe = new Universe();
        universe.addWorld(40);
        GameApp2.setGameState(universe);
        SaveManager.completeLevel(0, 31);
        // Level 31 is 1L << 31, a positive long rather than a sign-extended int.
        assertEquals(1L << 31, SaveManager.loadWorldSave(0));
        for (int l = 0; l < 31; ++l) {
            SaveManager.completeLevel(0, l);
        }
        long save = SaveManager.loadWorldSave(0);
        // Levels 0 to 31 are now done, but level 39 of the 40 is not, so the world is incomplete.
        assertTrue(SaveManager.hasAllLevelsBelow(save, 32));
        assertFalse(SaveManager.isLevelDone(save, 39));
        assertFalse(SaveManager.isWorldComplete(0));
    }

    @Test
    public void purchaseResultGoesOnlyToTheProductThatAsked() {
        BillingStore.markPurchasedForTest(activity, UnlockerProduct.get().getProductId());
        AdFreeProduct.get().startPurchase();
        GameHost.settle();
        // Captures the request code of the ad-free purchase, the only purchase pending.
        int adFree = shadowOf(activity).getNextStartedActivityForResult().requestCode;
        List<Object[]> bought = listen(GameEvent.PRODUCT_PURCHASED);
        // The achievements request code is not handled here; the ad-free code is.
        assertFalse(ActivityResultDispatcher.getCurrent().onActivityResult(SyncService.REQUEST_ACHIEVEMENTS, Activity.RESULT_OK, null));
        assertTrue(ActivityResultDispatcher.getCurrent().onActivityResult(adFree, Activity.RESULT_OK, null));
        GameHost.settle();
        // The unlocker is already bought, but the result went only to the ad-free product, which
        // stays unbought, so nothing is posted.
        assertTrue(bought.isEmpty());
    }

    @Test
    public void adIntervalNeedsALevelStartAndNinetySeconds() throws Exception {
        // False right after entering the game; 89 s is still short and 90 s is enough, so the
        // boundary counts as elapsed.
        assertFalse(ads().isIntervalElapsed());
        adShown(89000);
        assertFalse(ads().isIntervalElapsed());
        adShown(90000);
        assertTrue(ads().isIntervalElapsed());
    }

    @Test
    public void ratePromptNeedsFiveLaunchesAndTwoDaysUntilNever() {
        SaveManager.getInstance().writeInt("LAUNCH_COUNT", 4);
        // Four launches show nothing; this baseline absorbs dialogs already shown by startup.
        int shown = prompts();
        SaveManager.getInstance().writeInt("LAUNCH_COUNT", 5);
        assertEquals(shown + 1, prompts());
        // The neutral button defers the prompt, so an immediate retry shows nothing; back-dating
        // the last prompt by two days brings it back.
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(shown + 1, prompts());
        SaveManager.putLong("LAST_RATE_PROMPT", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        assertEquals(shown + 2, prompts());
        // The negative button stops the prompt for good, even with the last-prompt time at 0.
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        SaveManager.putLong("LAST_RATE_PROMPT", 0);
        assertEquals(shown + 2, prompts());
    }

    private static int prompts() {
        // Returns the count of every dialog shown in the test so far, so callers compare against
        // an earlier count.
        RateAppManager.maybeShowPrompt();
        GameHost.settle();
        return ShadowDialog.getShownDialogs().size();
    }
}
