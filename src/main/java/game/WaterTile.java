/*
 * Animated water tile. Linking any object to it returns an action that restarts the level, and it
 * always reports itself as linkable and falling. The base shows one water frame and a child sprite
 * the other. About once a second, onUpdate calls refreshSprite, which stops the sprite if it is
 * animating and attaches it otherwise. A random choice at construction decides whether that
 * happens once up front, so neighbouring tiles start out of phase.
 */
package game;

import fr.norvatro.sheep.R;

public class WaterTile extends GroundObject {
    protected float                 timer;
    protected final AnimationTarget sprite;

    public WaterTile(float x, float y, float tileSize) {
        super(R.string.asset_water_0, x, y, tileSize, tileSize);
        this.sprite = new AnimationTarget(0.0f, 0.0f,
                tileSize, tileSize,
                TextureManager.getTexture(R.string.asset_water_1),
                GameApp.getCurrentActivity().getVertexBufferManager());
        // The timer counts down one second in the same units as the dt passed to onUpdate.
        this.timer      = 1.0f;
        if (RandomUtils.nextBoolean()) {
            refreshSprite();
        }
    }

    @Override
    public boolean canLink() {
        return true;
    }

    @Override
    public boolean isLinkable() {
        return true;
    }

    @Override
    public Action link(GroundObject other) {
        return new EventAction(GameEvent.GAME_RESTART_LEVEL);
    }

    @Override
    public boolean isFalling() {
        return true;
    }

    @Override
    public void applyFlags(int flags) {
    }

    protected void refreshSprite() {
        if (sprite.isAnimating()) {
            sprite.stop();
        } else {
            attachChild(sprite);
        }
    }

    @Override
    protected void onUpdate(float dt) {
        this.timer      -= dt;
        if (this.timer <= 0.0f) {
            refreshSprite();
            // The timer is reset to a full second rather than having a second added, so any
            // overshoot is dropped and one update triggers at most one refresh.
            this.timer  = 1.0f;
        }
    }
}
