/*
 * Builds the ground object for one level cell. The cell's typeId picks the class, and colorId,
 * directionId or flag are read only by the types that use them: walkers and their end spots take a
 * colour, forcers and magnets a direction, and the magnet area also its active flag.
 */
package game;

import fr.norvatro.sheep.R;

public class GroundObjectFactory {
    public static GroundObject create(LevelObject properties, float x, float y, int sz) {
        GroundObject o = null;

        GroundObjectType type = GroundObjectType.fromId(properties.typeId);
        switch(type) {
        case WALKER:
            GameColor sheepColor = GameColor.fromId(properties.colorId);
            o = new SheepWalker(x, y, sz, sheepColor);
            break;
        case WALKEREND:
            GameColor targetColor = GameColor.fromId(properties.colorId);
            o = new SheepSpot(x, y, sz, targetColor);
            break;
        case BLOCK:
            o = new GroundObject(R.string.asset_block, x, y, sz, sz);
            break;
        case DIRFORCER:
            Direction direction = Direction.fromId(properties.directionId);
            o = new DirectionForcer(x, y, sz, direction);
            break;
        case WATER:
            o = new WaterTile(x, y, sz);
            break;
        case SAND:
            o = new SandObject(x, y, sz);
            break;
        case MAGNET:
            Direction magnetDirection = Direction.fromId(properties.directionId);
            o = new Magnet(x, y, sz, magnetDirection);
            break;
        case MAGNETAREA:
            Direction areaDirection = Direction.fromId(properties.directionId);
            o = new MagnetArea(x, y, sz, areaDirection, properties.flag);
            break;
        // EMPTY has no case and ends here too, so it is logged as unsupported and the method
        // returns null; callers must handle a null result.
        default:
            DebugLog.error("GroundObject not supported. Type: %s", type);
            break;
        }

        return o;
    }
}
