/*
 * Magnet area tile that accepts one following object, like DirectionForcer, but pairs it with its
 * direction only when created with a non-zero flag.
 */
package game;

import fr.norvatro.sheep.R;

public class MagnetArea extends GroundObject {
    final Direction direction;
    final boolean active;

    public MagnetArea(float x, float y, float size, Direction direction, int flag) {
        super(R.string.asset_magnet_area, x, y, size, size, direction);
        DebugLog.assertFalse(direction == Direction.NONE, "MagnetArea needs a real direction!");

        this.direction = direction;
        active = flag != 0;
    }

    public boolean canLink() {
        return next == null;
    }

    public boolean isLinkable() {
        return true;
    }

    /**
     * An inactive area still stores next, so canLink turns false, but returns null instead of an
     * action; when active, the Walker cast throws ClassCastException for any other object.
     */
    public Action link(GroundObject nextElement) {
        next = nextElement;
        PairedComponent link = null;

        if(active) {
            Walker walker = (Walker)nextElement;
            link = new PairedComponent(walker, direction);
        }

        return link;
    }
}
