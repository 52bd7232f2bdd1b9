/*
 * A callback whose onReady takes nothing and returns nothing.
 */
package game;

public interface SceneReadyCallback {
    void onReady();
}
