package game;

/**
 * Pairs a walker with its controller. dispatch does nothing, so an instance only carries the two
 * references.
 */
public class PairedComponent extends Action {
    public final Walker sprite;
    public final Direction controller;

    public PairedComponent(Walker sprite, Direction controller) {
        this.sprite = sprite;
        this.controller = controller;
    }

    @Override
    public void dispatch() {
    }
}
