/*
 * Lists the ground object kinds; each kind's id is its ordinal, so EMPTY is 0 and MAGNETAREA 8,
 * and reordering the constants changes how stored ids are read.
 */
package game;

public enum GroundObjectType {
    EMPTY,
    WALKER,
    WALKEREND,
    BLOCK,
    DIRFORCER,
    WATER,
    SAND,
    MAGNET,
    MAGNETAREA;

    public int getId() { return ordinal(); }
    public boolean matchesId(int id) { return id == getId(); }

    public static GroundObjectType fromId(int id) {
        DebugLog.assertFalse(id < 0 || id >= GroundObjectType.values().length, "No object with this id");
        return GroundObjectType.values()[id];
    }
}
