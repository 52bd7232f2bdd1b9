package game;

/**
 * Something that takes touches: the scene asks acceptsTouch with scene coordinates, then hands
 * the event over with coordinates local to the listener.
 */
public interface InputListener {
    boolean acceptsTouch(float sceneX, float sceneY);

    /** Gets down, move, up and cancel events; returns true when it took the touch. */
    boolean onAreaTouched(TouchEvent event, float localX, float localY);

    float[] toLocal(float sceneX, float sceneY);

    float[] toGlobal(float localX, float localY);
}
