package game;

/**
 * The engine's log tag and level.
 */
public class LogConfig {
    private static String   tag   = "Game";
    private static LogLevel level = LogLevel.NONE;

    public static void setTag(String newTag) { tag = newTag; }
    public static void setLevel(LogLevel newLevel) { level = newLevel; }
}
