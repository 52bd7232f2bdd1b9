package game;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The children of an entity, in drawing order.
 */
public class ChildList extends CopyOnWriteArrayList<Entity> {
}
