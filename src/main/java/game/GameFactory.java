/*
 * Builds the game settings once and returns the same instance afterwards: a fullscreen,
 * fixed-size, portrait-sensor game limited to a 614 by 1024 area.
 */
package game;

public class GameFactory {
	private static GameSettings settings;

	public static GameSettings createGame() {
		if (settings == null) {
			float width = 614;
			float height = 1024;

			Rect limits = new Rect(0, 0, width, height);
			settings = new GameSettings(true, ScreenOrientation.PORTRAIT_SENSOR,
					new ResolutionPolicy(), limits);
			settings.getEngineOptions().setFullscreen(true).setFixedSize(true);
		}

		return settings;
	}
}
