/*
 * A callback with no arguments, run when a load is reported done.
 */
package game;

public interface ResourceLoadCallback {
    void onLoaded();
}
