package game;

import java.util.ArrayList;
import java.util.List;

/**
 * Duplicate ids are kept. Each entry holds a reference back to this registry.
 */
public class CallbackRegistry {

    public final List<CallbackEntry> callbacks;

    public CallbackRegistry() {
        callbacks   = new ArrayList();
    }

    public void addListener(int id) {
        callbacks.add(new CallbackEntry(this, id));
    }
}
