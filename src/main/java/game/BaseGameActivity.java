/*
 * Drives one Controller through the activity lifecycle. onCreate builds it and its Ticker from the
 * subclass settings, then wires touches on the render view. onResume runs the load, create and
 * set-scene chain once and starts the ticker on each resume; onPause and onDestroy stop it. The
 * sound pool is built lazily and released on destroy.
 */
package game;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * Activity base of the engine. It builds the engine from getSettings() and shows getLayoutId();
 * on the first resume, once the subclass has set itself up, it loads the resources, creates the
 * first scene and reports it ready. Touches on the render view reach the scene in camera
 * coordinates.
 */
public abstract class BaseGameActivity extends Activity {

    protected Controller                controller;
    private Ticker                      ticker;
    private final VertexBufferManager   vertexBufferManager = new VertexBufferManager();
    private SoundPool                   soundPool;
    /**
     * Guards the one-time chain in onResume across later pause and resume cycles.
     */
    private boolean                     gameCreated;

    public abstract GameSettings getSettings();
    public abstract void onLoadResources(ResourceLoadCallback callback);
    public abstract void onCreateScene(SceneCreateCallback callback);
    public abstract void onSceneReady(Scene previousScene, SceneReadyCallback callback);
    protected abstract int getLayoutId();
    protected abstract int getRenderSurfaceId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new Controller(getSettings());
        ticker = new Ticker(controller);
        setContentView(getLayoutId());
        // If the render view id is not in the layout just set, findViewById returns null and this
        // throws.
        findViewById(getRenderSurfaceId()).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return onRenderTouch(view, event);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!gameCreated) {
            // Set before loading starts, so a resume arriving before the callbacks finish cannot
            // start a second chain.
            gameCreated = true;
            onLoadResources(new ResourceLoadCallback() {
                @Override
                public void onLoaded() {
                    onCreateScene(new SceneCreateCallback() {
                        @Override
                        public void onSceneCreated(Scene scene) {
                            // Read before setScene so onSceneReady receives the scene being
                            // replaced.
                            Scene previous = controller.getScene();
                            controller.setScene(scene);
                            onSceneReady(previous, new SceneReadyCallback() {
                                @Override
                                public void onReady() { }
                            });
                        }
                    });
                }
            });
        }
        ticker.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ticker.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ticker.stop();
        // The pool exists only if getSoundManager was called; nulling it lets a later call build a
        // fresh one.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    /** Scales the view's coordinates to the camera's and hands the touch to the engine. */
    protected boolean onRenderTouch(View view, MotionEvent event) {
        Rect camera = controller.getSettings().getCamera();
        // Camera units per view pixel, falling back to 1 while the view has no size. A 1600-wide
        // camera on an 800-pixel view gives 2, so touch x 100 becomes camera x plus 200.
        float scaleX = view.getWidth() > 0 ? camera.getWidth() / view.getWidth() : 1.0f;
        float scaleY = view.getHeight() > 0 ? camera.getHeight() / view.getHeight() : 1.0f;
        return controller.onTouch(new TouchEvent(event.getActionMasked(),
                camera.getX() + event.getX() * scaleX, camera.getY() + event.getY() * scaleY));
    }

    public void runOnUpdateThread(Runnable runnable) {
        controller.runOnUpdateThread(runnable);
    }

    /**
     * Each of these four getters returns the same controller.
     */
    public Controller getEngine() { return controller; }
    public Controller getFontEngine() { return controller; }
    public Controller getTextureManager() { return controller; }
    public Controller getMusicManager() { return controller; }
    public VertexBufferManager getVertexBufferManager() { return vertexBufferManager; }

    /**
     * Synchronized so concurrent first calls build just one pool, capped at eight streams and
     * tagged as game audio.
     */
    public synchronized SoundPool getSoundManager() {
        if (soundPool == null) {
            soundPool = new SoundPool.Builder().setMaxStreams(8)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_GAME).build())
                    .build();
        }
        return soundPool;
    }
}
