package game;

import java.util.Random;

/**
 * One shared java.util.Random for the game. Each helper delegates to it, and getRandom hands it
 * out to callers that draw several values.
 */
public class RandomUtils {
	
	protected static final Random random = new Random();
	
	public static Random getRandom() {
		return random;
	}

	public static float nextFloat() {
		return random.nextFloat();
	}
	
	/**
	 * max must be positive; the result lies in 0 to max - 1.
	 */
	public static int nextInt(int max) {
		return random.nextInt(max);
	}
	
	public static boolean nextBoolean() {
		return random.nextBoolean();
	}
	
}
