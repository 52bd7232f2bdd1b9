/*
 * A Line that always takes the grid colour.
 */
package game;

public class GridLine extends Line {
    /**
     * One colour instance is shared by every GridLine.
     */
    private static final RgbaColor lineColor = new RgbaColor(0.6666667F, 0.83137256F, 0.0F, 1.0F);

    public GridLine(float startX, float startY, float endX, float endY, float thickness) {
        // Gets the vertex buffer manager from GameApp2's current activity, so one must exist when
        // this runs.
        super(startX, startY, endX, endY, thickness, GameApp2.getCurrentActivity().getVertexBufferManager());
        setColor(lineColor);
    }
}
