package game;

/**
 * Pairs a universe with the level count of one of its worlds.
 */
public class WorldData {
    final Universe owner;
    public final int levelCount;

    public WorldData(Universe owner, int levelCount) {
        this.owner      = owner;
        this.levelCount = levelCount;
    }
}
