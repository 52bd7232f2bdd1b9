/*
 * True only when both arguments are non-null and have exactly the same runtime class, so a
 * subclass instance does not match its parent.
 */
package game;

public class ObjectUtils {

	public final static boolean equalClasses(Object a, Object b) {
		boolean result;
		if(a == null || b == null) {
			result = false;
		}
		else {
			result = a.getClass().equals(b.getClass());
		}
		
		return result;
	}

}
