package game;

/**
 * A save that can travel as JSON, for the cloud copy.
 */
public interface SaveStorage {

    /**
     * The whole save as a JSON string.
     */
    public String toJson();

    /**
     * Merges a JSON save into this one, never losing progress.
     *
     * @return true when the save may have changed
     */
    public boolean mergeJson(String json);

    /**
     * Loads a JSON save into this one.
     */
    public void load(String json);
}
