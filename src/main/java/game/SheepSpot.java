/*
 * Ground tile that a sheep can link into. A walker of the matching color is locked in and stopped,
 * and an event for a newly filled spot is returned. A walker of any other color is only stored as
 * next. The spot's base uses the back texture, and a child sprite carries the front texture. After
 * a qualifying move event while filled, hideSheep moves that sprite to the spot's parent, and
 * takeNext brings it back. The spot listens for move started and move finished events from
 * construction until onRemoved.
 */
package game;

import fr.norvatro.sheep.R;

public class SheepSpot extends GroundObject implements EventObserver {
    protected final GameColor color;
    protected final AnimationTarget sprite;
    /**
     * This is set when any walker links, matching or not, and cleared when the next qualifying
     * move event hides the sheep.
     */
    protected boolean       filled      = false;
    /**
     * Once true it is never reset in this class, so a locked spot stays animated and refuses all
     * later links.
     */
    protected boolean       locked;

    public SheepSpot(float x, float y, float tileSize, GameColor color) {
        // The base tile uses the back asset, while the child sprite below uses the front asset.
        super(assetIdFor(color, true), x, y, tileSize, tileSize);
        this.color          = color;
        this.locked         = false;
        this.sprite = new AnimationTarget(0.0f, 0.0f,
                tileSize, tileSize,
                TextureManager.getTexture(assetIdFor(color, false)),
                GameApp.getCurrentActivity().getVertexBufferManager());
        attachChild(this.sprite);

        EventBus.register(GameEvent.GAME_MOVE_FINISHED, this);
        EventBus.register(GameEvent.GAME_MOVE_STARTED,  this);
    }

    /**
     * ORANGE and any unlisted color use the unsuffixed walkerspot assets; back chooses the back
     * texture over the front.
     */
    protected static int assetIdFor(GameColor color, boolean back) {
        switch (color) {
            case YELLOW:
                return back ? R.string.asset_walkerspot_yellow_back
                        : R.string.asset_walkerspot_yellow_front;
            case BLUE:
                return back ? R.string.asset_walkerspot_blue_back
                        : R.string.asset_walkerspot_blue_front;
            case BLACK:
                return back ? R.string.asset_walkerspot_black_back
                        : R.string.asset_walkerspot_black_front;
            case RED:
                return back ? R.string.asset_walkerspot_red_back
                        : R.string.asset_walkerspot_red_front;
            case ORANGE:
            default:
                return back ? R.string.asset_walkerspot_back
                        : R.string.asset_walkerspot_front;
        }
    }

    protected void lockWith(Walker walker) {
        // A second lock would overwrite the first walker in next, so it is asserted against.
        DebugLog.assertFalse(locked, "An object is already locked!");
        locked = true;
        // This stores the matching walker directly as the spot's next object before stopping it.
        next = walker;
        walker.stop();
    }

    @Override
    protected boolean isAnimated() {
        // Locking is the only thing that makes the spot report itself as animated.
        return locked;
    }

    @Override
    public boolean canLink() {
        // Linking is allowed only while unlocked and with no object already in next.
        return !isAnimated() && getNext() == null;
    }

    @Override
    public Action link(GroundObject other) {
        Action          result      = null;
        DebugLog.assertFalse(!canLink(),
                "Cannot interact with an object: already filled.");
        // A non-walker object would make this cast throw. A null other leaves the state unchanged
        // and returns null.
        Walker          walker     = (Walker) other;

        if (walker != null) {
            filled = true;
            if (walker.getColor() == getColor()) {
                lockWith(walker);
                result = new EventAction(GameEvent.GAME_NEW_SPOT_FILLED);
            } else {
                // A mismatched walker is only recorded as next, so canLink turns false while the
                // spot stays unlocked and no action is returned.
                this.next       = other;
            }
        }
        return result;
    }

    @Override
    public GameColor getColor() {
        return color;
    }

    protected void hideSheep() {
        if (sprite.isAnimating()) {
            sprite.stop();
        }
        // The owner is set so the sprite still belongs to this spot after it is re-parented.
        sprite.setOwner(this);
        // With no parent, the sprite is only stopped and given an owner.
        if (getParent() != null) {
            getParent().attachChild(sprite);
        }
    }

    protected void resetSprite() {
        if (sprite.isAnimating()) {
            sprite.stop();
        }
        // The sprite is put back at the tile's local origin before it is reattached to this spot.
        sprite.setPosition(0.0f, 0.0f);
        attachChild(sprite);
    }

    @Override
    // Prevent losing sprite
    public GroundObject takeNext() {
        // This runs before super.takeNext, so the sprite is reclaimed before the occupant is
        // handed out.
        resetSprite();
        return super.takeNext();
    }

    @Override
    public void onEvent(int eventId, Object... data) {
        // Events are ignored unless a walker has linked since the last hide.
        if (filled) {
            boolean     show;
            GameEvent   event       = GameEvent.fromId(eventId);

            if (event == GameEvent.GAME_MOVE_STARTED) {
                // A move that starts upward does not trigger the hide. For this event, data[0]
                // must be a Direction, or the cast fails.
                show = (Direction) data[0] != Direction.TO_UP;
            } else if (event == GameEvent.GAME_MOVE_FINISHED) {
                show = true;
            } else {
                show = false;
            }

            if (show) {
                // Clearing filled first makes the hide happen once per link.
                filled      = false;
                DebugLog.assertFalse(next == null && !locked,
                        "No object to hide with foreground");
                hideSheep();
            }
        }
    }

    @Override
    public void onRemoved() {
        // These are the two registrations made in the constructor; until this runs, the bus keeps
        // calling onEvent.
        EventBus.unregister(GameEvent.GAME_MOVE_FINISHED,   this);
        EventBus.unregister(GameEvent.GAME_MOVE_STARTED,    this);
    }
}
