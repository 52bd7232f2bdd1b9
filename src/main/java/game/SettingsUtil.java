/*
 * Reads a string resource as a flag; only the exact text "1" counts as enabled.
 */
package game;

public class SettingsUtil {
    public static boolean isEnabled(int stringSettingId) {
        return Strings.getString(stringSettingId).equals("1");
    }
}
