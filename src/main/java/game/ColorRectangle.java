package game;

/**
 * A rectangle filled with one colour.
 */
public class ColorRectangle extends Entity {
    public ColorRectangle(float x, float y, float width, float height, VertexBufferManager vertexBufferManager) {
        super(x, y);
        setSize(width, height);
    }
}
