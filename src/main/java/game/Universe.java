package game;

import java.util.ArrayList;
import java.util.List;

/**
 * Duplicate level counts are kept. Each world holds a reference back to this universe.
 */
public class Universe {

    public final List<WorldData> worlds;

    public Universe() {
        worlds   = new ArrayList();
    }

    public void addWorld(int levelCount) {
        worlds.add(new WorldData(this, levelCount));
    }
}
