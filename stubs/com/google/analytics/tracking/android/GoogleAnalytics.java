/*
 * Stand-in for the analytics library's entry point (the library is not available here). It only
 * keeps the debug flag it is given and makes no network call.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private boolean debug;

    /** The one instance of the process. */
    public static synchronized GoogleAnalytics a(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** Sets debug mode. */
    public synchronized void a(boolean debug) {
        this.debug = debug;
    }
}
