package game;

/**
 * Common type of the service listener interfaces (On*Listener, Plus*Listener); it declares
 * nothing.
 */
public interface BaseListener {
}
