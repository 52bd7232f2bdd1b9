package game;

public class WorldHandler extends XmlElementHandler {
    protected CallbackRegistry  worlds;

    public WorldHandler(CallbackRegistry worlds) {
        super("world");
        this.worlds         = worlds;
    }

    @Override
    public void onElementStart() {
        super.onElementStart();

        // levels has no fallback: a world without it, or with a non-numeric value, fails the
        // whole parse when the null is unboxed.
        int             levels      = getIntAttribute("levels");

        worlds.addListener(levels);
    }
}
