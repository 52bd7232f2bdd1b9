package game;

/**
 * Receives the user's choice to opt out of (true) or back into (false) analytics.
 */
public interface OptOutSetter {
    void setOptedOut(boolean optOut);
}
