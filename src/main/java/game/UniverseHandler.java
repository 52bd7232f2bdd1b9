package game;

/**
 * Reads the universe element. World children go to WorldHandler, which adds one entry per world
 * to the same registry.
 */
public class UniverseHandler extends XmlElementHandler {
    protected CallbackRegistry  worlds;
    protected CallbackRegistry  result;

    public UniverseHandler() {
        super("universe");
        worlds          = new CallbackRegistry();

        addChild(new WorldHandler(worlds));

        result          = null;
    }

    @Override
    public void onElementEnd() {
        super.onElementEnd();
        result          = worlds;
        worlds          = null;
    }

    /**
     * Null until the universe element has closed.
     */
    public CallbackRegistry getResult() {
        return result;
    }
}
