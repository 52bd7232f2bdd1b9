/*
 * Walker for a colored sheep. It picks its textures and bleat by color, plays a move sound on each
 * move and a deny sound on each shake. A child sprite with the extra texture is cycled by a
 * repeating DelayedTask whose SheepWalkerTick callback calls walk. When the sprite is not
 * animating, walk attaches it and restarts the task with 0.25 seconds; when it is animating, walk
 * stops it and restarts with a random 1 to 8 seconds. The baaPlaying flag, cleared by
 * SheepBaaReset 0.7 seconds after a bleat, keeps bleats from overlapping.
 */
package game;

import fr.norvatro.sheep.R;

public class SheepWalker extends Walker {
    protected final GameColor color;
    /**
     * This is true from a bleat until its delayed reset fires, and while true, shake endings play
     * no bleat.
     */
    protected boolean       baaPlaying  = false;

    private final AnimationTarget sprite;

    public SheepWalker(float x, float y, float tileSize, GameColor color) {
        super(assetIdFor(color, false), x, y, tileSize, tileSize, 0.4f);
        this.color = color;
        this.sprite = new AnimationTarget(0.0f, 0.0f,
                tileSize, tileSize,
                TextureManager.getTexture(assetIdFor(color, true)),
                GameApp.getCurrentActivity().getVertexBufferManager());

        // The first delay is randomPause() - 1, which is 0 to 7 seconds, so sheep begin their idle
        // cycles at different times.
        DelayedTask walkTask =
                new DelayedTask(randomPause() - 1.0f,
                                new SheepWalkerTick(this));
        // The task reaches walk through SheepWalkerTick, which passes this same task back to be
        // restarted.
        registerUpdateHandler(walkTask);
    }

    /**
     * ORANGE and any unlisted color fall back to the unsuffixed assets; extra selects the extra
     * texture.
     */
    public static int assetIdFor(GameColor color, boolean extra) {
        switch (color) {
            case YELLOW:
                return extra ? R.string.asset_walker_extra_yellow
                        : R.string.asset_walker_yellow;
            case BLUE:
                return extra ? R.string.asset_walker_extra_blue
                        : R.string.asset_walker_blue;
            case BLACK:
                return extra ? R.string.asset_walker_extra_black
                        : R.string.asset_walker_black;
            case RED:
                return extra ? R.string.asset_walker_extra_red
                        : R.string.asset_walker_red;
            case ORANGE:
            default:
                return extra ? R.string.asset_walker_extra
                        : R.string.asset_walker;
        }
    }

    private static float randomPause() {
        // nextFloat is scaled by 7 and 1 is added, so a value in [0, 1) gives a pause from 1 to
        // just under 8 seconds.
        return 1.0f + RandomUtils.nextFloat() * 7.0f;
    }

    void walk(DelayedTask task) {
        if (sprite.isAnimating()) {
            sprite.stop();
            task.restart(randomPause());
        } else {
            attachChild(sprite);
            task.restart(0.25f);
        }
        // Each branch restarts with a new delay, and then the task is started again, which keeps
        // the loop going.
        task.start();
    }

    @Override
    public boolean isBlocking() {
        return true;
    }

    @Override
    public void moveTo(float x, float y) {
        super.moveTo(x, y);
        // The move sound plays after the base class has started the move.
        SfxManager.playSound(R.string.asset_sfx_move);
    }

    @Override
    public GameColor getColor() {
        return color;
    }

    @Override
    public void playShakeAnimation() {
        // The deny sound plays before the base class starts the shake.
        SfxManager.playSound(R.string.asset_sfx_sheep_deny);
        super.playShakeAnimation();
    }

    @Override
    public void onShakeEnd() {
        if (!baaPlaying) {
            // Only BLUE and RED have their own bleat; YELLOW, ORANGE and BLACK use the default.
            int baaSfx          = R.string.asset_sfx_sheep_baa_default;

            switch (color) {
                case BLUE:
                    baaSfx          = R.string.asset_sfx_sheep_baa_blue;
                    break;

                case RED:
                    baaSfx          = R.string.asset_sfx_sheep_baa_red;
                    break;
            }

            SfxManager.playSound(baaSfx);
            // The flag is set before the 0.7-second reset is registered. A shake ending inside
            // that window skips the bleat but still ends normally.
            baaPlaying      = true;
            registerUpdateHandler(new DelayedTask(0.7f, new SheepBaaReset(this)));
        }
        // The base shake ending always runs, whether or not a bleat played.
        super.onShakeEnd();
    }
}
