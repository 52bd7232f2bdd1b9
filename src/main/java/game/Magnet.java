/*
 * Magnet tile drawn facing its direction; it keeps the GroundObject defaults, so it is neither
 * linkable nor blocking and stores no direction of its own.
 */
package game;

import fr.norvatro.sheep.R;

public class Magnet extends GroundObject {
    public Magnet(float x, float y, float size, Direction direction) {
        super(R.string.asset_magnet, x, y, size, size, direction);
        DebugLog.assertFalse(direction == Direction.NONE, "Magnet needs a real direction!");
    }
}
