/*
 * Handler for object elements inside a level. Each start tag becomes a LevelObject, built from its
 * attributes and appended to the LevelData shared with the parent LevelHandler, so objects keep
 * the order they have in the file.
 */
package game;

public class ObjectHandler extends XmlElementHandler {
    protected LevelData     level;

    public ObjectHandler(LevelData level) {
        super("object");
        this.level          = level;
    }

    @Override
    public void onElementStart() {
        super.onElementStart();

        // type, x and y have no fallback. dir defaults to NONE, xtr to -1, and clr to ORANGE's
        // id, 1.
        int             type        = getIntAttribute("type");
        int             x           = getIntAttribute("x");
        int             y           = getIntAttribute("y");
        int             dir         = getIntAttribute("dir", Direction.NONE.getId());
        int             xtr         = getIntAttribute("xtr", -1);
        int             clr         = getIntAttribute("clr",
                                                      GameColor.getDefault().getId());
        // The arguments are passed in the order type, x, y, dir, xtr, clr.
        LevelObject     obj         = new LevelObject(type, x, y, dir, xtr, clr);

        // This appends to the shared list, which LevelRandomizer later walks and changes in place.
        level.addObject(obj);
    }
}
