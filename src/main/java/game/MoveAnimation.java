/*
 * Animates an entity's position between two points: each onUpdate adds the frame time, turns it
 * into progress from 0 to 1, runs that through the ease and places the target at the blended
 * point. The first update reports the start to the listener. The update that reaches full progress
 * calls onAnimationEnd and returns true, which marks the animation as done.
 */
package game;

/**
 * Moves an entity from one point to another in the given time along an ease. Its end goes
 * through onAnimationEnd, which tells the listener, if any.
 */
public class MoveAnimation extends AnimationModifier {
    private final float                     duration;
    private final float                     fromX;
    private final float                     toX;
    private final float                     fromY;
    private final float                     toY;
    private final AnimationListener<Entity> listener;
    private final EaseFunction              ease;
    /**
     * Time added up across updates and never reset here, so a finished instance stays at its end.
     */
    private float                           elapsed;
    private boolean                         started;

    public MoveAnimation(float duration, float fromX, float toX, float fromY, float toY, EaseFunction ease) {
        this(duration, fromX, toX, fromY, toY, null, ease);
    }

    public MoveAnimation(float duration, float fromX, float toX, float fromY, float toY,
                         AnimationListener<Entity> listener, EaseFunction ease) {
        this.duration = duration;
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
        this.listener = listener;
        this.ease = ease;
    }

    @Override
    public boolean onUpdate(float dt, Entity target) {
        if (!started) {
            started = true;
            if (listener != null) {
                listener.onAnimationStarted(this, target);
            }
        }
        elapsed += dt;
        // Clamped so an overshooting frame stops at the end. Duration 2 and elapsed 0.5 give 0.25;
        // a zero or negative duration jumps straight to 1.
        float progress = duration > 0 ? Math.min(1.0f, elapsed / duration) : 1.0f;
        float eased = ease.getPercentage(progress);
        // With MoveEase, progress 0.5 eases to 0.75, so a move from x 0 to x 100 lands at 75.
        target.setPosition(fromX + (toX - fromX) * eased, fromY + (toY - fromY) * eased);
        if (progress >= 1.0f) {
            onAnimationEnd(target);
            return true;
        }
        return false;
    }

    /**
     * A subclass that overrides this drops the listener call unless it calls super.
     */
    protected void onAnimationEnd(Entity entity) {
        if (listener != null) {
            listener.onAnimationFinished(this, entity);
        }
    }
}
