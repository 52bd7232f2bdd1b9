/*
 * Robolectric tests for the SDK pieces the game bundles. They cover Parcel round trips of the map
 * option types, how the parcel reader skips unknown field ids and rejects a field that runs past
 * its object's end, the tile overlay holder and the blank tile, and the analytics dispatch loop on
 * the main looper. They also cover the tracker helpers and the order in which a modifier group
 * notifies its listeners. Each test builds its own objects; only the looper clock and the shared
 * tracker are common.
 */
package game;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.android.gms.maps.model.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkFragmentsTest {

    @Test
    public void optionsComeBackEqualFromAParcel() throws Exception {
        // Three distinct points, reused in several values so that lists, bounds and regions all
        // carry non-trivial data.
        LatLng a = new LatLng(1.5, 2.5), b = new LatLng(-3, 4), c = new LatLng(5, -6);
        IBinder binder = new Binder();
        Parcelable[] values = {
                new MarkerOptions(1, a, "title", "snippet", binder, 0.5f, 1f, true, false),
                new PolygonOptions(1, asList(a, b, c), asList(asList(b, c)), 2f, 3, 4, 5f, true, false),
                new PolylineOptions(1, asList(a, b), 6f, 7, 8f, false, true),
                new Tile(1, 256, 128, new byte[] {1, 2, 3}),
                new TileOverlayOptions(1, binder, true, 2f),
                new VisibleRegion(1, a, b, c, a, new LatLngBounds(b, c)) };
        for (Parcelable value : values) {
            // Each type exposes a static CREATOR field, read here by reflection, so one loop
            // covers all six types.
            Parcelable.Creator creator = (Parcelable.Creator) value.getClass().getField("CREATOR").get(null);
            Parcel parcel = Parcel.obtain();
            value.writeToParcel(parcel, 0);
            // Reading starts at the current position, which sits at the end after writing, so the
            // parcel is rewound first.
            parcel.setDataPosition(0);
            assertSameValues(value, creator.createFromParcel(parcel));
            // Returns the parcel to the shared pool once it is read.
            parcel.recycle();
            assertEquals(3, creator.newArray(3).length);
        }
    }

    @Test
    public void unknownFieldIsSkipped() {
        Parcel parcel = Parcel.obtain();
        // Begins an object whose length endObjectHeader patches in later.
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 2, 16);
        // Field id 42 is unknown to TileCreator; its reader must skip it by its recorded length
        // and still reach field 3.
        ParcelWriter.writeString(parcel, 42, "from a newer writer", false);
        ParcelWriter.writeInt(parcel, 3, 32);
        ParcelWriter.endObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        Tile tile = new TileCreator().readFromParcel(parcel);
        assertEquals(16, tile.b);
        assertEquals(32, tile.c);
    }

    @Test(expected = ParcelException.class)
    public void fieldPastItsObjectEndThrows() {
        Parcel parcel = Parcel.obtain();
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, 1);
        // Records where field 2 starts so that the object's end can be placed inside it.
        int fieldStart = parcel.dataPosition();
        ParcelWriter.writeInt(parcel, 2, 16);
        // The object ends inside field 2.
        parcel.setDataPosition(fieldStart + 4);
        // The end is taken from the current position, four bytes into field 2, so field 2's
        // declared length runs past the end and the reader throws.
        ParcelWriter.endObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        new TileCreator().readFromParcel(parcel);
    }

    @Test
    public void holderKeepsTheDelegateOfItsOptions() throws Exception {
        TileOverlayOptions options = new TileOverlayOptions(1, new Binder(), true, 0f);
        // The holder's field is private, so reflection reads it and compares identity with the
        // delegate that TileOverlayOptions.a returns for the same options.
        Field overlay = TileOverlayHolder.class.getDeclaredField("overlay");
        overlay.setAccessible(true);
        assertSame(TileOverlayOptions.a(options), overlay.get(new TileOverlayHolder(options)));
        Tile blank = TileSource.BLANK_TILE;
        assertEquals(-1, blank.b);
        assertEquals(-1, blank.c);
        assertNull(blank.d);
    }

    @Test
    public void dispatchRepeatsEveryPeriodUntilPaused() {
        // The argument acts as the period in seconds: each 2-second idle below runs exactly one
        // dispatch.
        GAServiceManager manager = new GAServiceManager(2);
        idle(2);
        assertEquals(1, manager.dispatchCount());
        idle(2);
        assertEquals(2, manager.dispatchCount());
        new AnalyticsOptOutHandler(manager).setOptedOut(true);
        // Opting out flips the flag that c reports.
        assertTrue(GAServiceManager.c(manager));
        // Ten seconds would allow five more dispatches at this period; only the one posted before
        // the opt-out runs, so the total reaches 3, not 7.
        idle(10);
        // The dispatch already posted still runs, but posts no next one.
        assertEquals(3, manager.dispatchCount());
    }

    @Test
    public void trackerTaskAndClockPassTheirCallsOn() {
        EasyTracker tracker = EasyTracker.a();
        EasyTracker.a(tracker, true);
        // Running the task with the tracker leaves it out of the foreground.
        new TrackerDispatchTask(tracker).run();
        assertFalse(tracker.isInForeground());
        long before = System.currentTimeMillis();
        long time = new EasyTrackerClock(tracker).currentTime();
        // The clock's time must fall between two wall-clock readings taken around the call.
        assertTrue(time >= before && time <= System.currentTimeMillis());
    }

    @Test
    public void groupUpdatesNewestFirstAndGivesItsSpeed() {
        List<String> calls = new ArrayList<>();
        ModifierGroup group = new ModifierGroup() { };
        // Listeners are added old first, then new.
        for (String name : new String[] {"old", "new"}) {
            group.add(new ModifierListener() {
                public void onPrepare() { calls.add(name + " prepare"); }
                public void onComplete() { calls.add(name + " complete"); }
            });
        }
        group.updateAll();
        // The newest listener is handled first, and each gets its prepare before its complete.
        assertEquals(asList("new prepare", "new complete", "old prepare", "old complete"), calls);
        group.speed = 2f;
        AbstractModifier modifier = new AbstractModifier(group) {
            protected void initialize() { }
        };
        // A modifier built on the group reports the group's speed as its value.
        assertEquals(2f, modifier.getValue(), 0f);
    }

    private static void idle(int seconds) {
        // Advances the paused main looper's clock, running every task that falls due within that
        // span, including reposted periodic ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Compares the public fields and the public no-argument getters of two values. */
    private static void assertSameValues(Object expected, Object actual) throws Exception {
        // Checks the runtime class first, so a creator returning another type fails here.
        // Non-static public fields are then compared with deepEquals, so arrays such as a tile's
        // bytes compare by content. Finally every public no-argument instance method declared on
        // the class itself, not inherited, is invoked on both values and compared the same way.
        // Each failure message names the field or method.
        assertEquals(expected.getClass(), actual.getClass());
        for (Field field : expected.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                assertTrue(field.getName(), Objects.deepEquals(field.get(expected), field.get(actual)));
            }
        }
        for (Method getter : expected.getClass().getDeclaredMethods()) {
            if (getter.getParameterCount() == 0 && Modifier.isPublic(getter.getModifiers())
                    && !Modifier.isStatic(getter.getModifiers())) {
                assertTrue(getter.getName(), Objects.deepEquals(getter.invoke(expected), getter.invoke(actual)));
            }
        }
    }
}
