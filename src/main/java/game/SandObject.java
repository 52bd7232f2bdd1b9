/*
 * Sand tile with an empty base texture; applyFlags draws it as four quarter sprites, each taken
 * from a full or a border tile sheet depending on which neighbour bits are set. It accepts one
 * following object, answers the link with a NoopAction and reports itself as falling.
 */
package game;

import fr.norvatro.sheep.R;

public class SandObject extends GroundObject {
    public SandObject(float x, float y, float size) {
        super(R.string.asset_empty, x, y, size, size);
    }

    @Override
    public void applyFlags(int flags) {
        // The width is cast to int before halving: a width of 100 gives four 50-pixel sprites at
        // (0,0), (0,50), (50,0) and (50,50), and a width of 101 still gives 50.
        int quarterSize = (int)getWidth() / 2;

        VertexBufferManager vbo = GameApp2.getCurrentActivity().getVertexBufferManager();
        TileSheet textureBorder = (TileSheet)TextureManager.getTexture(R.string.asset_sand_border);
        TileSheet textureFull = (TileSheet)TextureManager.getTexture(R.string.asset_sand_full);

        SpriteRegion region;
        // Bit 1 fills the top quarters, 2 the bottom, 4 the left and 8 the right. With flags = 5,
        // only the bottom-right quarter uses the border tile.
        region = ((flags & 1) != 0 || (flags & 4) != 0) ? textureFull.getRegion(0) : textureBorder.getRegion(0);
        attachChild(new AnimationTarget(0, 0, quarterSize, quarterSize, region, vbo));
        region = ((flags & 2) != 0 || (flags & 4) != 0) ? textureFull.getRegion(2) : textureBorder.getRegion(2);
        attachChild(new AnimationTarget(0, quarterSize, quarterSize, quarterSize, region, vbo));
        region = ((flags & 1) != 0 || (flags & 8) != 0) ? textureFull.getRegion(1) : textureBorder.getRegion(1);
        attachChild(new AnimationTarget(quarterSize, 0, quarterSize, quarterSize, region, vbo));
        region = ((flags & 2) != 0 || (flags & 8) != 0) ? textureFull.getRegion(3) : textureBorder.getRegion(3);
        attachChild(new AnimationTarget(quarterSize, quarterSize, quarterSize, quarterSize, region, vbo));
    }

    public boolean canLink() {
        return next == null;
    }

    public boolean isLinkable() {
        return true;
    }

    public Action link(GroundObject nextElement) {
        next = nextElement;
        return new NoopAction();
    }

    public boolean isFalling() {
        return true;
    }
}
