/*
 * Holds one touch's action and its scene coordinates. The three predicates each compare the action
 * code, so a MOVE answers false to all of them and shows only through getAction.
 */
package game;

/**
 * A touch in scene coordinates. Actions have MotionEvent's values.
 */
public class TouchEvent {
    public static final int ACTION_DOWN   = 0;
    public static final int ACTION_UP     = 1;
    public static final int ACTION_MOVE   = 2;
    public static final int ACTION_CANCEL = 3;

    private final int   action;
    private final float x;
    private final float y;

    public TouchEvent(int action, float x, float y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }

    public int getAction() { return action; }
    public float getX() { return x; }
    public float getY() { return y; }
    public boolean isDown() { return action == ACTION_DOWN; }
    public boolean isUp() { return action == ACTION_UP; }
    public boolean isCancelled() { return action == ACTION_CANCEL; }
}
