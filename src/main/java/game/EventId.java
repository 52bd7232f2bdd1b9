package game;

/**
 * An event of the EventBus: observers are keyed by its id.
 */
public interface EventId {
    int getId();
    String name();
}
