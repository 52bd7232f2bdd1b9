/*
 * A pair of float coordinates, fixed at construction and read through the getters.
 */
package game;

public class Position {
    private final float x;
    private final float y;

    public Position(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() { return x; }
    public float getY() { return y; }
}
