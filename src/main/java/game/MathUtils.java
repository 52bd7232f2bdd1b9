/*
 * Float helper that picks the argument with the larger magnitude.
 */
package game;

public class MathUtils {

	public static float maxAbs(float a, float b) {
		float result;
		
		// The comparison is strict, so a tie returns b: maxAbs(-3, 3) gives 3, and maxAbs(-5, 2)
		// gives -5.
		if(Math.abs(a) > Math.abs(b)) {
			result = a;
		}
		else {
			result = b;
		}
		
		return result;
		
	}
	
}
