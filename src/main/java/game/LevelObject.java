package game;

/**
 * One object of a level file, as ObjectHandler reads it. Ground places it, GroundObjectFactory
 * builds its ground object, and LevelRandomizer may move, turn and recolour it before that.
 */
public class LevelObject {
    /** GroundObjectType id. */
    public int      typeId;
    /** Horizontal cell index, 0 on the left. */
    public int      x;
    /** Vertical cell index, 0 at the top. */
    public int      y;
    /** Direction id, -1 (NONE) for objects without a direction. */
    public int      directionId;
    /** Extra value (xtr): a magnet area is active when it is non-zero; -1 when absent. */
    public int      flag;
    /** GameColor id; only sheep and spots read it. */
    public int      colorId;

    public LevelObject(int typeId, int x, int y, int directionId, int flag, int colorId) {
        this.typeId         = typeId;
        this.x              = x;
        this.y              = y;
        this.directionId    = directionId;
        this.flag           = flag;
        this.colorId        = colorId;
    }
}
