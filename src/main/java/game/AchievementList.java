package game;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The achievements returned by one load, in the service's order.
 */
public class AchievementList implements Iterable<AchievementEntry> {

    private final List<AchievementEntry> entries;

    public AchievementList(Collection<AchievementEntry> entries) {
        // Copied, so later changes to the service's store do not show in a delivered list.
        this.entries = new ArrayList<AchievementEntry>(entries);
    }

    public int size() {
        return entries.size();
    }

    @Override
    public Iterator<AchievementEntry> iterator() {
        return entries.iterator();
    }
}
