/*
 * Robolectric tests for the reward feature. Each test starts the game activity through GameHost,
 * then drives it with taps, frames and preference writes. It checks the gift button's texture and
 * visibility, the dialogs and toast banner shown, the analytics records and counters, and the
 * mission counts saved in preferences. setUp clears the static flags of GiftizManager,
 * FeatureGate, ToastPresenter and Analytics so that no test sees another's leftovers. The helpers
 * all act on the one activity field.
 */
package game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.purplebrain.giftiz.sdk.GiftizWebViewActivity;

import fr.norvatro.sheep.MainGameActivity;
import fr.norvatro.sheep.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The gift button, the reward mission and the reward service's session, from the start. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    /**
     * Replaced by a freshly started activity before every test.
     */
    private MainGameActivity activity;

    /** Static state of the reward code outlives a test: reset it before the activity starts. */
    @Before
    public void setUp() {
        GiftizManager.firstRun = true;
        GiftizManager.missionDone = false;
        FeatureGate.setEnabled(true);
        ToastPresenter.welcomeShown = false;
        Analytics.count = 0;
        // Started only after the resets, so startup code reads the values set above rather than
        // whatever an earlier test left behind.
        activity = GameHost.start();
    }

    /**
     * Chooses the editor call by the value's runtime type. Anything that is neither a Boolean nor
     * an Integer is cast to Long, so a String throws ClassCastException and null fails on
     * unboxing. commit() writes synchronously, so the code under test sees the value at once; for
     * example, the last-seen time minus two days goes through putLong.
     */
    private void put(String key, Object value) {
        if (value instanceof Boolean) {
            Preferences.prefs(activity).edit().putBoolean(key, (Boolean) value).commit();
        } else if (value instanceof Integer) {
            Preferences.prefs(activity).edit().putInt(key, (Integer) value).commit();
        } else {
            Preferences.prefs(activity).edit().putLong(key, (Long) value).commit();
        }
    }

    /** Titles of the dialogs shown in this test, oldest first. */
    private List<String> titles() {
        // ShadowDialog collects every dialog shown since the test began, so the list grows across
        // steps within one test and comparisons use the whole history. A shown dialog that is not
        // an AlertDialog would fail the cast.
        List<String> titles = new ArrayList<String>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            titles.add(shadowOf((AlertDialog) dialog).getTitle().toString());
        }
        return titles;
    }

    private String toastText() {
        // Null means no toast view is attached to the activity; the tests use that to detect that
        // a banner has expired.
        View toast = activity.findViewById(R.id.gdk_toast);
        return toast == null ? null : ((TextView) toast.findViewById(R.id.gdk_toast_text)).getText().toString();
    }

    private void tapGift() {
        // The point the tests use for the gift button; the 100 frames let the tap's handlers and
        // any posted work run before the assertions.
        GameHost.tap(activity, 556, 175);
        GameHost.frames(100);
    }

    private void restartActivity() {
        // Stopping and then restarting runs the activity's stop and start callbacks again, which
        // is where the reward session ends and begins; settle lets the work they post finish.
        GameHost.controller.pause().stop();
        GameHost.controller.restart().resume();
        GameHost.settle();
    }

    @Test
    public void giftButtonShowsTheStateAndOpensThePage() {
        GiftButton gift = GameHost.find(GameHost.screen(activity), GiftButton.class);
        // The button's default scene position and, with no badge, mission or gate change, its
        // normal texture.
        assertEquals(504, gift.getSceneX(), 0.1f);
        assertSame(TextureManager.getTexture(R.string.asset_giftiz_normal), gift.getRegion());

        put(Preferences.KEY_BADGE, true);
        // Counts matching events before the tap so the check below needs exactly one new record,
        // whatever startup already logged.
        int events = Collections.frequency(EasyTracker.a().records(), "event FanPage/Giftiz//0");
        tapGift();
        assertEquals(events + 1, Collections.frequency(EasyTracker.a().records(), "event FanPage/Giftiz//0"));
        // The counter was zeroed in setUp, so 1 is the gift tap alone.
        assertEquals(1, Analytics.count);
        assertTrue(titles().isEmpty());
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(GiftizWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertSame(TextureManager.getTexture(R.string.asset_giftiz_badge), gift.getRegion());

        // A mission done without the companion app, offline: install prompt, then no network.
        put(Preferences.KEY_MISSIONS_DONE, 1);
        // Clearing the active network makes the device look offline for the next tap.
        ConnectivityManager net = activity.getSystemService(ConnectivityManager.class);
        shadowOf(net).setActiveNetworkInfo(null);
        tapGift();
        // Cumulative titles: the earlier tap opened the page without a dialog, so both titles come
        // from this tap, in this order.
        assertEquals(Arrays.asList("Collect your gift", "Error"), titles());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With a completed mission recorded, the warning texture replaces the badge one even
        // though the badge preference is still set.
        assertSame(TextureManager.getTexture(R.string.asset_giftiz_warning), gift.getRegion());

        FeatureGate.setEnabled(false);
        LogoButton.updateButton(activity);
        assertFalse(gift.isVisible());
    }

    @Test
    public void sixteenLevelsOfWorldZeroCompleteTheMissionOnce() throws Exception {
        GameHost.enterGame(activity);
        // Completes levels 0 to 14, fifteen levels, which is one short of the mission.
        for (int level = 0; level < 15; ++level) {
            SaveManager.completeLevel(0, level);
        }
        assertEquals(0, Preferences.getMissionsDone(activity));
        SaveManager.completeLevel(0, 15);
        // Lets the work posted by the sixteenth completion run before the dialog and toast are
        // checked.
        GameHost.settle();
        assertEquals(1, Preferences.getMissionsDone(activity));
        assertEquals(Arrays.asList("Collect your gift"), titles());
        assertEquals("Mission complete! You earned a gift.", toastText());
        // Runs long enough for the mission banner to expire.
        GameHost.frames(4000);
        assertNull(toastText());
        assertTrue(SaveManager.getBoolean("giftiz_mission", false));

        // A later run reads the saved mission back and reports nothing more.
        Preferences.markOnboarded(activity);
        // Clears only the in-memory flag; loadState must restore it from the save, or completing
        // level 16 would count a second mission.
        GiftizManager.missionDone = false;
        GiftizManager.loadState();
        SaveManager.completeLevel(0, 16);
        assertEquals(1, Preferences.getMissionsDone(activity));
    }

    @Test
    public void firstPlayReportsProgressMadeBefore() throws Exception {
        GameHost.enterGame(activity);
        // Writes bits 0 to 15 of world 0 straight into the save, bypassing completeLevel, so
        // nothing reports a mission at this point.
        SaveManager.putLong("world0", 0xFFFF);
        // The tap moves off the main menu, as the next assertion checks; entering play then finds
        // the earlier progress and reports the mission.
        GameHost.tap(activity, 307, 700);
        GameHost.frames(100);
        assertFalse(GameHost.screen(activity) instanceof MainMenuScreen);
        assertEquals(1, Preferences.getMissionsDone(activity));
        assertTrue(SaveManager.getBoolean("giftiz_mission", false));
    }

    @Test
    public void startAndStopRunTheSession() {
        // No banner before the user is onboarded.
        assertNull(toastText());
        Preferences.markOnboarded(activity);
        restartActivity();
        // The restart after onboarding shows one dialog and records a mission time.
        assertEquals(Arrays.asList("A gift to earn"), titles());
        assertTrue(Preferences.getLastMissionTime(activity) > 0);

        // Companion app installed, user last seen two days ago: the welcome banner.
        PackageInfo app = new PackageInfo();
        // Registers a package under the companion app's name, so the app detection code finds it
        // installed.
        app.packageName = AppDetector.REWARD_APP_PACKAGE;
        shadowOf(activity.getPackageManager()).installPackage(app);
        put(Preferences.KEY_LAST_SEEN, System.currentTimeMillis() - 2 * Preferences.DAY);
        restartActivity();
        // Titles accumulate, so a size of 1 means this restart added no dialog and showed the
        // welcome banner instead.
        assertEquals(1, titles().size());
        assertTrue(toastText().startsWith("Earn gifts while you play "));

        // A mission met meanwhile waits for the welcome banner to leave.
        Preferences.markOnboarded(activity);
        SdkSession.onMissionComplete(activity);
        // The mission banner waits in a queue: 1000 frames in, the welcome text is still shown.
        // After 3000 more frames the mission text has taken its place.
        GameHost.frames(1000);
        assertTrue(toastText().startsWith("Earn gifts while you play "));
        GameHost.frames(3000);
        assertEquals("Mission complete! You earned a gift.", toastText());
    }

    @Test
    public void pageHidesItsLoadingViewAndClosesOnItsButton() {
        // The tap starts the reward page; its intent builds the page activity under test.
        tapGift();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        GiftizWebViewActivity web = Robolectric.buildActivity(GiftizWebViewActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.gdk_webview);
        View loading = web.findViewById(R.id.gdk_loading_view);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Calls the page-finished callback of the client the page installed on its WebView; that
        // callback hides the loading view.
        shadowOf(view).getWebViewClient().onPageFinished(view, "data:");
        assertEquals(View.INVISIBLE, loading.getVisibility());

        View close = web.findViewById(R.id.gdk_close_button);
        long now = SystemClock.uptimeMillis();
        // Pressing the close button starts a scale animation kept after it ends; releasing it
        // clears fill-after.
        close.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(close.getAnimation() instanceof ScaleAnimation);
        assertTrue(close.getAnimation().getFillAfter());
        close.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertFalse(close.getAnimation().getFillAfter());
        GameHost.settle();
        // One count from the gift tap and one from closing the page.
        assertEquals(2, Analytics.count);
        assertTrue(web.isFinishing());
    }

    @Test
    public void missionNeedsWorldZerosFirstSixteenLevelsOnce() {
        // Onboarded, so that a second report would count a second mission.
        Preferences.markOnboarded(activity);
        // Neither init call counts a mission, not even the second, made when the save already
        // holds all sixteen low bits.
        SaveManager.putLong("world0", 0xFFFE);
        GiftizManager.init();
        SaveManager.putLong("world0", 0xFFFF);
        GiftizManager.init();
        // World 1 is ignored, and 0xFFFE lacks level 0, so neither call counts.
        GiftizManager.checkMission(1, 0xFFFF);
        GiftizManager.checkMission(0, 0xFFFE);
        assertEquals(0, Preferences.getMissionsDone(activity));
        // 0x1FFFF holds bits 0 to 16; levels beyond 15 do not matter, so this counts the mission.
        // The following 0xFFFF call does not count it a second time.
        GiftizManager.checkMission(0, 0x1FFFF);
        GiftizManager.checkMission(0, 0xFFFF);
        assertEquals(1, Preferences.getMissionsDone(activity));
    }

    @Test
    public void buttonStateRanksWarningOverBadgeOverNaked() {
        // Each step adds a condition while the earlier ones stay set, so every result shows the
        // higher-ranked state winning. Disabling the gate overrides all of them.
        assertEquals(ButtonState.ButtonNaked, ButtonControls.getButtonStatus(activity));
        put(Preferences.KEY_BADGE, true);
        assertEquals(ButtonState.ButtonBadge, ButtonControls.getButtonStatus(activity));
        put(Preferences.KEY_MISSIONS_DONE, 1);
        assertEquals(ButtonState.ButtonWarning, ButtonControls.getButtonStatus(activity));
        FeatureGate.setEnabled(false);
        assertEquals(ButtonState.ButtonInvisible, ButtonControls.getButtonStatus(activity));
    }

    @Test
    public void welcomeBannerIsDroppedWhileAnotherShows() {
        ToastPresenter.showInAppPurchaseToast(activity);
        assertEquals("Thanks for your purchase! You earned a gift.", toastText());
        // The welcome call is marked as shown even though the purchase banner keeps the screen. It
        // is not queued: after the purchase banner expires, no toast remains.
        ToastPresenter.showWelcomeToast(activity, "Test");
        assertTrue(ToastPresenter.isWelcomeShown());
        GameHost.frames(4000);
        assertNull(toastText());
    }
}
