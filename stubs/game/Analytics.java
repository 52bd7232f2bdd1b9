/*
 * Stand-in for the reward service's click tracking (its real internals are not available here).
 * It only counts the calls and makes no network call.
 */
package game;

public class Analytics {

    /** Number of tracked clicks in this process. */
    static int count = 0;

    public static void track() {
        count++;
    }
}
