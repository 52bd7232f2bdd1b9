/*
 * Stand-in for the analytics library's usage recorder (the library is not available here). It only
 * keeps whether usage recording is switched off and makes no network call.
 */
package com.google.analytics.tracking.android;

public class GAUsage {

    private static final GAUsage instance = new GAUsage();

    private boolean disabled;

    public static GAUsage a() {
        return instance;
    }

    /** Switches usage recording off (true) or back on (false), as around a dispatch. */
    public synchronized void a(boolean disabled) {
        this.disabled = disabled;
    }
}
