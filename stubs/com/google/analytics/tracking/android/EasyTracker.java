/*
 * Stand-in for the analytics library's tracker (the library is not available here). It keeps an
 * in-memory record of what arrives, readable through records(), and makes no network call.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class EasyTracker {

    private static final EasyTracker instance = new EasyTracker();

    private final List<String> records = new ArrayList<String>();
    private boolean inForeground;

    /** The one tracker of the process. */
    public static EasyTracker a() {
        return instance;
    }

    /** The tracker that takes events: the same one. */
    public static EasyTracker b() {
        return instance;
    }

    /** Sets whether the app is in the foreground; the dispatch timer clears it. */
    public static void a(EasyTracker tracker, boolean inForeground) {
        synchronized (tracker) {
            tracker.inForeground = inForeground;
        }
    }

    /** An activity started: recorded as "start <class name>". */
    public synchronized void a(Activity activity) {
        inForeground = true;
        records.add("start " + activity.getClass().getName());
    }

    /** An activity stopped: recorded as "stop <class name>". */
    public synchronized void b(Activity activity) {
        records.add("stop " + activity.getClass().getName());
    }

    /** An event: recorded as "event <category>/<action>/<label>/<value>". */
    public synchronized void a(String category, String action, String label, long value) {
        records.add("event " + category + "/" + action + "/" + label + "/" + value);
    }

    /** A copy of what has arrived, oldest first. */
    public synchronized List<String> records() {
        return new ArrayList<String>(records);
    }

    public synchronized boolean isInForeground() {
        return inForeground;
    }
}
