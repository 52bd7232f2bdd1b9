package game;

import fr.norvatro.sheep.R;

/**
 * The tutorial cursor: it moves from start to end in the given time, then leaves and runs the
 * callback.
 */
public class CursorMover extends MoveAnimation {
    private final Runnable callback;

    protected CursorMover(float duration, float fromX, float toX, float fromY, float toY, Runnable callback) {
        super(duration, fromX, toX, fromY, toY, LinearEase.getInstance());
        this.callback = callback;
    }

    public static AnimationTarget create(float startX, float startY, float endX, float endY, float duration,
                                         Runnable callback) {
        AnimationTarget cursor = TextureManager.createSprite(R.string.asset_cursor, startX, startY);
        cursor.addModifier(new CursorMover(duration, startX, endX, startY, endY, callback));
        return cursor;
    }

    @Override
    protected void onAnimationEnd(Entity entity) {
        super.onAnimationEnd(entity);
        entity.detachSelf();
        callback.run();
    }
}
