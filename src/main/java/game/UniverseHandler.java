package game;

/**
 * Reads the universe element. World children go to WorldHandler, which adds one entry per world
 * to the same universe.
 */
public class UniverseHandler extends XmlElementHandler {
    protected Universe  universe;
    protected Universe  result;

    public UniverseHandler() {
        super("universe");
        universe        = new Universe();

        addChild(new WorldHandler(universe));

        result          = null;
    }

    @Override
    public void onElementEnd() {
        super.onElementEnd();
        result          = universe;
        universe        = null;
    }

    /**
     * Null until the universe element has closed.
     */
    public Universe getResult() {
        return result;
    }
}
