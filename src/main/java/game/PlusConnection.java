package game;

/**
 * A connection to the sign-in, achievements and cloud-save service.
 */
public interface PlusConnection {

    public void connect();

    public void disconnect();

    public boolean isConnected();

    /**
     * Forgets the account the player picked, so the next sign-in asks again.
     */
    public void clearDefaultAccount();
}
