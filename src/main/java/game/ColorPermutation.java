/*
 * Builds a random permutation of the GameColor ids from the caller's Random, so the same seeded
 * generator always gives the same mapping.
 */
package game;

import java.util.Random;

public class ColorPermutation {
    protected int[]     shuffled;

    public ColorPermutation(Random random) {
        final int       length      = GameColor.values().length;
        final int[]     values      = new int[length];

        for (int i = 0; i < length; ++i) {
            // This is an inside-out shuffle. Slot i takes the value at a random j in 0..i, and
            // slot j then takes i. When j equals i, this just writes i.
            int             j       = random.nextInt(i + 1);

            values[i]               = values[j];
            values[j]               = i;
        }

        shuffled    = values;
    }

    public int getShuffledIndex(int id) {
        return shuffled[id];
    }
}
