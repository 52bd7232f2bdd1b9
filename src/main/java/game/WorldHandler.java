package game;

public class WorldHandler extends XmlElementHandler {
    protected Universe          universe;

    public WorldHandler(Universe universe) {
        super("world");
        this.universe       = universe;
    }

    @Override
    public void onElementStart() {
        super.onElementStart();

        // levels has no fallback: a world without it, or with a non-numeric value, fails the
        // whole parse when the null is unboxed.
        int             levels      = getIntAttribute("levels");

        universe.addWorld(levels);
    }
}
