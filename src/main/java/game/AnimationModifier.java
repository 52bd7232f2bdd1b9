package game;

/**
 * Something that changes an entity over frames; the entity drops it once onUpdate says it ended.
 */
public abstract class AnimationModifier {
    /** Advances by dt seconds; returns true once finished. */
    public abstract boolean onUpdate(float dt, Entity target);
}
