/*
 * Receives the built scene as its only argument.
 */
package game;

public interface SceneCreateCallback {
    void onSceneCreated(Scene scene);
}
