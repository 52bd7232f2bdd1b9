/*
 * Background task that loads resources, builds the game scene and initializes the game, in that
 * order, then clears the loading scene. Any exception is logged and finishes the activity.
 */
package game;

class SceneLoaderTask implements Runnable {
	final GameActivity activity;

	SceneLoaderTask(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.loadResources();
			activity.createGameScene();
			activity.initGame();
			
			activity.clearScene();
		} catch (final Exception e) {
			DebugLog.error("Error while populating first game scene: %s", e.toString());
			activity.finish();
		}
	}
}
