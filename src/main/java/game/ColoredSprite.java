package game;

public class ColoredSprite extends RectangleShape {
    /**
     * One colour instance is shared by every ColoredSprite.
     */
    private static final RgbaColor backgroundColor = new RgbaColor(0.6666667F, 0.83137256F, 0.0F, 1.0F);

    public ColoredSprite(float pX, float pY, float pWidth, float pHeight, float pTextureRegionBufferSize) {
        super(pX, pY, pWidth, pHeight, pTextureRegionBufferSize, GameApp2.getCurrentActivity().getVertexBufferManager());
        setColor(backgroundColor);
    }
}
