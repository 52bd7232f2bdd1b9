/*
 * Handler for the level element. It owns one LevelData, which its child ObjectHandler fills with
 * objects while its own start callback sets width, height and moves. When the element ends, the
 * data moves into result and the working reference is cleared. As a result, getResult returns null
 * until a level element has closed, and world and level stay at -1 here.
 */
package game;

public class LevelHandler extends XmlElementHandler {
    protected LevelData     levelData;
    protected LevelData     result;

    public LevelHandler() {
        super("level");
        levelData       = new LevelData();

        // The child writes into this same LevelData instance.
        addChild(new ObjectHandler(levelData));

        result      = null;
    }

    @Override
    public void onElementStart() {
        super.onElementStart();
        levelData.width     = getIntAttribute("width");
        levelData.height    = getIntAttribute("height");
        levelData.moves     = getIntAttribute("moves");
    }

    @Override
    public void onElementEnd() {
        super.onElementEnd();
        result          = levelData;
        levelData       = null;
    }

    public LevelData getResult() {
        return result;
    }
}
