/*
 * A rectangle whose four values are fixed at construction.
 */
package game;

/**
 * A rectangle in scene units: the camera's bounds.
 */
public class Rect {
    private final float x;
    private final float y;
    private final float width;
    private final float height;

    /**
     * No checks are made, so a negative width or height is kept as given.
     */
    public Rect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getX() { return x; }
    public float getY() { return y; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
}
