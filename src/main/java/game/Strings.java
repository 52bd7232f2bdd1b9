/*
 * String helpers. Formatting uses Locale.US so output does not change with the device language.
 * Lookups read resources from the current activity.
 */
package game;

import java.util.Locale;

public class Strings {

	public static String format(String format, Object... args) {
		// For example, format("%.1f", 1.5f) gives 1.5 even where the default locale writes a
		// decimal comma.
		return String.format(Locale.US, format, args);
	}

	public static String format(int id, Object... args) {
		return String.format(Locale.US, getString(id), args);
	}
	
	public static String getString(int resourceId) {
		return GameApp.getCurrentActivity().getString(resourceId);
	}

	public static String getStringArrayItem(int resourceId, int index) {
		String[] values = getStringArray(resourceId);

		String value = null;

		// A null array or an out-of-range index yields null instead of throwing.
		if (values != null && index >= 0 && index < values.length) {
			value = values[index];
		}
		return value;
	}
	
	public static String[] getStringArray(int resourceId) {
		return GameApp.getCurrentActivity().getResources().getStringArray(resourceId);
	}
	
}
