package game;

/**
 * Told when a PlusConnection has connected.
 */
public interface ConnectionCallbacks {

    /**
     * Called on the thread that called connect, once the client is connected.
     */
    public void onConnected();
}
