package game;

/**
 * Pairs a walker with its direction. dispatch does nothing, so an instance only carries the two
 * references.
 */
public class PairedComponent extends Action {
    public final Walker walker;
    public final Direction direction;

    public PairedComponent(Walker walker, Direction direction) {
        this.walker = walker;
        this.direction = direction;
    }

    @Override
    public void dispatch() {
    }
}
