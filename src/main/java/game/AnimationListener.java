/*
 * Callbacks told when a modifier starts and finishes animating an item.
 */
package game;

public interface AnimationListener<T> {
    void onAnimationStarted(AnimationModifier modifier, T item);
    void onAnimationFinished(AnimationModifier modifier, T item);
}
