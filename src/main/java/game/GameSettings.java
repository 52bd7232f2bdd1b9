/*
 * Holds the engine's build options; the setters return the same object so calls can be chained.
 */
package game;

/**
 * What the engine is built with: screen mode, orientation, resolution policy and camera.
 */
public class GameSettings {
    private boolean                   fullscreen;
    /**
     * Not a constructor argument, so it stays false until setFixedSize is called.
     */
    private boolean                   fixedSize;
    private final ScreenOrientation   orientation;
    private final ResolutionPolicy    resolutionPolicy;
    private final Rect                camera;

    public GameSettings(boolean fullscreen, ScreenOrientation orientation, ResolutionPolicy resolutionPolicy, Rect camera) {
        this.fullscreen = fullscreen;
        this.orientation = orientation;
        this.resolutionPolicy = resolutionPolicy;
        this.camera = camera;
    }

    /**
     * Returns this same instance, so changes made through it show up here.
     */
    public GameSettings getEngineOptions() { return this; }

    public GameSettings setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        return this;
    }

    public GameSettings setFixedSize(boolean fixedSize) {
        this.fixedSize = fixedSize;
        return this;
    }

    public Rect getCamera() { return camera; }
}
