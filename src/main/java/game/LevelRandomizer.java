/*
 * Deterministically disguises a level by optionally mirroring each axis, swapping the axes and
 * permuting object colors. Every choice is drawn from a Random seeded with a session start time
 * plus the level's world and level numbers, so one level looks the same throughout a session. Call
 * resetSeed before randomize; until then startTime is 0. The level is changed in place and
 * returned. Outside debug mode it always runs; in debug mode it runs only when the randomizer
 * setting is on.
 */
package game;

import fr.norvatro.sheep.R;

import java.util.List;
import java.util.Random;

public class LevelRandomizer {
    private static long startTime;

    private static final boolean randomizerEnabled =
            SettingsUtil.isEnabled(R.string.settings_randomizer_enabled);

    public static void resetSeed() {
        startTime       = System.currentTimeMillis();
    }

    public static LevelData randomize(LevelData level) {
        if (isEnabled()) {
            // Swapping is allowed only on boards at most 9 wide and 6 high.
            final boolean       canSwap     = (level.width <= 9 && level.height <= 6);
            Random              random      = new Random(seedFor(level));
            // The order of draws fixes what a seed produces: flipX, flipY, the optional swap, then
            // the color shuffle. When swapping is not allowed, its draw is skipped, so the shuffle
            // consumes different values.
            boolean             doFlipX     = random.nextBoolean();
            boolean             doFlipY     = random.nextBoolean();
            boolean             doSwap      = canSwap ? random.nextBoolean() : false;
            ColorPermutation    permutation = new ColorPermutation(random);
            // The pre-swap width and height are kept because the mirroring below must use the
            // original dimensions.
            int                 width       = level.width;
            int                 height      = level.height;

            if (doSwap) {
                level.width         = height;
                level.height        = width;
            }

            for (LevelObject object : (List<LevelObject>) level.objects) {
                if (doFlipX) {
                    // doFlipX mirrors rows: y becomes height - 1 - y, so y = 0 on a 6-high board
                    // becomes 5. Only vertical directions are mirrored with it.
                    object.y            = height - 1 - object.y;
                    Direction  direction = Direction.fromId(object.directionId);
                    if (direction.isVertical()) {
                        object.directionId    = direction.mirror().getId();
                    }
                }
                if (doFlipY) {
                    // doFlipY mirrors columns in the same way, and only horizontal directions are
                    // mirrored with it.
                    object.x            = width - 1 - object.x;
                    Direction  direction = Direction.fromId(object.directionId);
                    if (direction.isHorizontal()) {
                        object.directionId    = direction.mirror().getId();
                    }
                }
                if (doSwap) {
                    int             tmp     = object.x;
                    object.x                = object.y;
                    object.y                = tmp;
                    // After transposing x and y, each direction id is switched to its paired id.
                    object.directionId        = flipDirection(object.directionId);
                }

                // Color ids are remapped through the shuffled table, so all objects of one color
                // still share a color afterwards.
                object.colorId            = permutation.getShuffledIndex(object.colorId);
            }
        }

        return level;
    }

    private static long seedFor(LevelData level) {
        // For example, world 1 level 3 gives startTime + 4200 + 126.
        return startTime + level.world * 4200  + level.level * 42;
    }

    private static int flipDirection(int direction) {
        if (direction != Direction.NONE.getId()) {
            // Ids pair as (0,1), (2,3) and so on: even ids step up and odd ids step down, so
            // applying this twice restores the id. NONE is left as it is.
            if (direction % 2 == 0) {
                direction++;
            } else {
                direction--;
            }
        }
        return direction;
    }

    protected static boolean isEnabled() {
        return !GameApp.isDebugMode() || randomizerEnabled;
    }
}
