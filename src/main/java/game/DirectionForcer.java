/*
 * Ground tile that forces a direction. It accepts one following object, treats it as a Walker and
 * pairs it with its direction through a PairedComponent. On each update it counts down a third of
 * a second and then nudges its own sprite a small step along that direction, so the tile keeps
 * twitching toward the way it pushes.
 */
package game;

import fr.norvatro.sheep.R;

public class DirectionForcer extends GroundObject {
    protected final Direction direction;
    protected int counter;
    protected float timer;
    protected final float dx;
    protected final float dy;

    public DirectionForcer(float x, float y, float size, Direction direction) {
        super(R.string.asset_dirforcer, x, y, size, size, direction);

        DebugLog.assertFalse(direction == Direction.NONE, "DirectionForcer needs a real direction!");

        this.direction = direction;
        // The step is 5% of the tile size on one axis only; a size of 100 facing TO_LEFT gives dx
        // = -5 and dy = 0.
        float delta = 0.05f * size;
        float localDx = 0;
        float localDy = 0;
        switch(direction) {
        case TO_UP:
            localDy = -delta;
            break;
        case TO_RIGHT:
            localDx = delta;
            break;
        case TO_DOWN:
            localDy = delta;
            break;
        case TO_LEFT:
            localDx = -delta;
            break;
        default:
            DebugLog.fail("DIrectionForcer should have a valid direction.");
            break;
        }
        dx = localDx;
        dy = localDy;

        // Starting the counter at 1 makes the offsets run +d, -d, 0 and repeat, one step every
        // third of a second, so a full cycle takes one second.
        counter = 1;
        timer = 0.33333334f;
    }

    @Override
    public void prepare() {
        super.prepare();
    }

    @Override
    public boolean canLink() {
        return next == null;
    }

    @Override
    public boolean isLinkable() {
        return true;
    }

    @Override
    public Action link(GroundObject nextElement) {
        next = nextElement;
        // The cast throws ClassCastException if the linked object is not a Walker.
        Walker walker = (Walker)nextElement;
        return new PairedComponent(walker, direction);
    }

    protected void pushPlayer() {
        float currentX = getX();
        float currentY = getY();
        float newX = currentX;
        float newY = currentY;

        // Every third step goes back twice as far, so the sprite oscillates around its origin.
        counter++;
        if(counter >= 3) {
            counter = 0;
            newX -= dx * 2;
            newY -= dy * 2;
        }
        else {
            newX += dx;
            newY += dy;
        }

        setPosition(newX, newY);
    }

    @Override
    protected void onUpdate(float pSecondsElapsed) {
        timer -= pSecondsElapsed;
        if(timer <= 0) {
            pushPlayer();
            // Resetting to the full interval rather than adding to it drops any overshoot, so a
            // long frame still yields only one step.
            timer = 0.33333334f;
        }
    }
}
