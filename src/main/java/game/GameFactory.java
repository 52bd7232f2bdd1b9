package game;

public class GameFactory {
	private static GameSettings scene;

	public static GameSettings createGame() {
		// Built once and cached, so every later call returns the same settings.
		if (scene == null) {
			float width = 614;
			float height = 1024;

			Rect limits = new Rect(0, 0, width, height);
			scene = new GameSettings(true, ScreenOrientation.PORTRAIT_SENSOR,
					new GameDelegate(), limits);
			scene.getEngineOptions().setFullscreen(true).setFixedSize(true);
		}

		return scene;
	}
}
