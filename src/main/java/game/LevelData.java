/*
 * Mutable record of one parsed level: board size, move count, world and level numbers, and its
 * placed objects. Every numeric field starts at -1 until something fills it.
 */
package game;

import java.util.ArrayList;
import java.util.List;

public class LevelData {
    public int      width;
    public int      height;
    public int      moves;
    public int      world;
    public int      level;

    public List     objects;

    public LevelData() {
        this.width      = -1;
        this.height     = -1;
        this.moves      = -1;
        this.world      = -1;
        this.level      = -1;

        objects         = new ArrayList<LevelObject>();
    }

    public void addObject(LevelObject object) {
        objects.add(object);
    }

    /**
     * For example, world 2 and level 5 give the key "2|5".
     */
    public String getKey() {
        return Integer.toString(world) + "|" + Integer.toString(level);
    }
}
