/*
 * Stand-in for the reward service's remote on/off switch (its real internals are not available
 * here). It is a plain flag, on by default, and makes no network call.
 */
package game;

public class FeatureGate {

    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    /** Turns the whole service on or off, as the remote switch would. */
    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
