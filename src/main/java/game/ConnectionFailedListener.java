package game;

/**
 * Told when a PlusConnection could not connect.
 */
public interface ConnectionFailedListener {

    /**
     * @param errorCode the service's reason; the client stays disconnected
     */
    public void onConnectionFailed(int errorCode);
}
