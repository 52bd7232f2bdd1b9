package game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import fr.norvatro.sheep.MainGameActivity;
import fr.norvatro.sheep.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part for tests and the launcher: starts the activity under Robolectric, lets the
 * loader and the event bus finish, advances frames and gives touches to the render view.
 */
public class GameHost {

    public static ActivityController<MainGameActivity> controller;

    /** Builds the activity through its lifecycle and waits for the main menu. */
    public static MainGameActivity start() {
        // A track of ten hours: Robolectric's looping playback spins once a short track ends.
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource source) -> new ShadowMediaPlayer.MediaInfo(36000000, 0));
        controller = Robolectric.buildActivity(MainGameActivity.class).setup();
        return awaitLoader(controller.get());
    }

    /** Waits until the activity's loader thread is done (the spinner hidden), then lets events settle. */
    public static MainGameActivity awaitLoader(MainGameActivity activity) {
        await("The loader did not finish", () -> activity.isFinishing()
                || activity.findViewById(R.id.loadingSpin).getVisibility() == View.GONE);
        if (activity.isFinishing()) {
            throw new AssertionError("The loader failed");
        }
        settle();
        return activity;
    }

    /** Runs the frame loop until done holds; fails with why after a minute of real time. */
    public static void await(String why, BooleanSupplier done) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError(why);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.yield();
        }
    }

    /** Does what the verified branch of loadResources does: the worlds are read and levels randomized. */
    public static void enterGame(MainGameActivity activity) throws Exception {
        Universe universe = new WorldLoader("data/universe.xml").parse();
        Field field = MainGameActivity.class.getDeclaredField("world");
        field.setAccessible(true);
        field.set(activity, universe);
        GameApp2.setGameState(universe);
        LevelRandomizer.resetSeed();
    }

    /** Lets the event bus and the main looper run until both are idle. */
    public static void settle() {
        for (int i = 0; i < 6; ++i) {
            try {
                EventBus.instance.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the frame loop for the given time, letting events settle in between. */
    public static void frames(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - t)));
            settle();
        }
    }

    public static Screen screen(MainGameActivity activity) {
        return activity.currentScreen();
    }

    /** A tap at scene coordinates, given to the render view as a down and an up. */
    public static void tap(MainGameActivity activity, float x, float y) {
        swipe(activity, x, y, x, y);
    }

    /** A touch going down at one scene point and up at another. */
    public static void swipe(MainGameActivity activity, float x1, float y1, float x2, float y2) {
        touch(activity, MotionEvent.ACTION_DOWN, x1, y1);
        touch(activity, MotionEvent.ACTION_UP, x2, y2);
        settle();
    }

    public static void touch(MainGameActivity activity, int action, float x, float y) {
        View view = activity.findViewById(R.id.game_rendersurfaceview);
        float sx = view.getWidth() > 0 ? view.getWidth() / 614f : 1f;
        float sy = view.getHeight() > 0 ? view.getHeight() / 1024f : 1f;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x * sx, y * sy, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Taps the middle of an entity. */
    public static void tap(MainGameActivity activity, Entity entity) {
        tap(activity, entity.getSceneX() + entity.getWidth() / 2, entity.getSceneY() + entity.getHeight() / 2);
    }

    /** The first shown node of a class under root, or null. */
    public static <T extends Entity> T find(Entity root, Class<T> type) {
        for (Entity child : root.getChildren()) {
            if (type.isInstance(child) && child.isVisible()) {
                return type.cast(child);
            }
            T found = find(child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first shown label under root whose text is text, or null. */
    public static TextLabel label(Entity root, String text) {
        for (Entity child : root.getChildren()) {
            if (child instanceof TextLabel && child.isVisible() && text.equals(((TextLabel) child).getText())) {
                return (TextLabel) child;
            }
            TextLabel found = label(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown button under root that holds a label with that text, or null. */
    public static Button button(Entity root, String text) {
        TextLabel label = label(root, text);
        return label != null && label.getParent() instanceof Button ? (Button) label.getParent() : null;
    }
}
