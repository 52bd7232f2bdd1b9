package game;

/**
 * Pairs a registry with the id it was added under.
 */
public class CallbackEntry {
    final CallbackRegistry owner;
    public final int index;

    public CallbackEntry(CallbackRegistry owner, int index) {
        this.owner      = owner;
        this.index      = index;
    }
}
