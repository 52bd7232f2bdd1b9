/*
 * Stand-in for the analytics library's dispatch scheduler (the library is not available here).
 * It keeps a dispatch period, a paused flag and a main-looper Handler that ServiceDispatchCallback
 * serves, and counts dispatches; a dispatch sends nothing anywhere.
 */
package com.google.analytics.tracking.android;

import android.os.Handler;
import android.os.Looper;

import game.ServiceDispatchCallback;

public class GAServiceManager {

    /** The what of a dispatch message. */
    static final int MSG_DISPATCH = 1;
    /** The obj of a dispatch message. */
    private static final Object DISPATCH_TOKEN = new Object();

    /** Seconds between dispatches; 0 or less dispatches only on demand. */
    private final int dispatchPeriod;
    private final Handler handler;
    private volatile boolean paused;
    private volatile boolean connected = true;
    private int dispatchCount;

    /** Posts the first dispatch one period from now when the period is positive. */
    public GAServiceManager(int dispatchPeriodSeconds) {
        dispatchPeriod = dispatchPeriodSeconds;
        handler = new Handler(Looper.getMainLooper(), new ServiceDispatchCallback(this));
        scheduleDispatch();
    }

    /** Whether the network is connected. */
    public static boolean a(GAServiceManager manager) {
        return manager.connected;
    }

    public static int b(GAServiceManager manager) {
        return manager.dispatchPeriod;
    }

    /** Whether dispatching is paused. */
    public static boolean c(GAServiceManager manager) {
        return manager.paused;
    }

    public static Handler d(GAServiceManager manager) {
        return manager.handler;
    }

    public static Object d() {
        return DISPATCH_TOKEN;
    }

    /**
     * Pauses dispatching while opted out or not connected; when that ends, the next dispatch is
     * posted one period later.
     */
    public synchronized void a(boolean optedOut, boolean connected) {
        this.connected = connected;
        boolean wasPaused = paused;
        paused = optedOut || !connected;
        if (wasPaused && !paused) {
            scheduleDispatch();
        }
    }

    /** Dispatches the queued hits: here, counts the dispatch. */
    public synchronized void c() {
        dispatchCount++;
    }

    public synchronized int dispatchCount() {
        return dispatchCount;
    }

    private void scheduleDispatch() {
        if (dispatchPeriod > 0 && !handler.hasMessages(MSG_DISPATCH, DISPATCH_TOKEN)) {
            handler.sendMessageDelayed(handler.obtainMessage(MSG_DISPATCH, DISPATCH_TOKEN), dispatchPeriod * 1000L);
        }
    }
}
