package game;

import java.util.ArrayList;
import java.util.List;

/**
 * The engine: it shows one scene, advances it each frame and hands it the touches. Work queued with
 * runOnUpdateThread runs at the start of the next frame. Frames, touches and scene changes all take
 * this object's lock, so they never overlap.
 */
public class Controller {

    private final GameSettings   settings;
    private final List<Runnable> updateQueue = new ArrayList<Runnable>();
    private Scene                scene;

    public Controller(GameSettings settings) {
        this.settings = settings;
    }

    public GameSettings getSettings() { return settings; }

    public synchronized void setScene(Scene scene) { this.scene = scene; }
    public synchronized Scene getScene() { return scene; }

    public void runOnUpdateThread(Runnable runnable) {
        synchronized (updateQueue) {
            updateQueue.add(runnable);
        }
    }

    /** One frame: the queued work, then the scene's handlers, modifiers and hooks. */
    public synchronized void onUpdate(float dt) {
        List<Runnable> work;
        synchronized (updateQueue) {
            work = new ArrayList<Runnable>(updateQueue);
            updateQueue.clear();
        }
        for (Runnable runnable : work) {
            runnable.run();
        }
        if (scene != null) {
            scene.update(dt);
        }
    }

    public synchronized boolean onTouch(TouchEvent event) {
        return scene != null && scene.onSceneTouchEvent(event);
    }
}
