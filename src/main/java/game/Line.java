package game;

/**
 * A straight line from one point to another, of the given thickness.
 */
public class Line extends Entity {
    public Line(float startX, float startY, float endX, float endY, float thickness,
                VertexBufferManager vertexBufferManager) {
        super(Math.min(startX, endX), Math.min(startY, endY));
        setSize(Math.max(Math.abs(endX - startX), thickness), Math.max(Math.abs(endY - startY), thickness));
    }
}
