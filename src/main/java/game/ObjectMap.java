package game;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Objects by long key, safe to use from several threads.
 */
public class ObjectMap extends ConcurrentHashMap<Long, Object> {
}
