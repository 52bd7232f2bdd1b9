package game;

import android.widget.ProgressBar;

import fr.norvatro.sheep.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class GameActivity extends BaseGameActivity {

	ProgressBar loadingSpinner;
	private Scene scene;

	@Override
	public GameSettings getSettings() {
		return GameFactory.createGame();
	}

	@Override
	public final void onLoadResources(ResourceLoadCallback callback) {
		TextureManager.loadTexture(R.string.asset_menu_bg);

		// Looked up here so that LoadingVisibilityTask can hide the spinner later.
		loadingSpinner = findViewById(R.id.loadingSpin);

		callback.onLoaded();
	}

	@Override
	public final void onCreateScene(SceneCreateCallback callback) {
		scene = new Scene();
		scene.setBackgroundEnabled(false);
		// A 614x1024 background, which matches the camera limits set in GameFactory.
		scene.attachChild(TextureManager.createSprite(R.string.asset_menu_bg, 0,
				0, 614f, 1024f));
		
		LoadingMessageScreen loadingScreen = new LoadingMessageScreen();
		// The loading message sits at y = 768 on the 1024-high screen.
		loadingScreen.setPosition(0, 768f);
		scene.attachChild(loadingScreen);
		
		callback.onSceneCreated(scene);
	}

	protected abstract void loadResources();

	protected abstract Scene createGameScene();

	protected abstract void initGame();

	@Override
	public final void onSceneReady(Scene previousScene, SceneReadyCallback callback) {
		callback.onReady();

		// Loading runs on a separate thread, so this callback returns at once while the loading
		// scene stays displayed. The thread ends once the loading is done.
		ExecutorService loader = Executors.newSingleThreadExecutor();
		loader.submit(new SceneLoaderTask(this));
		loader.shutdown();

	}

	// Drops the loading scene and hides the spinner once the game is set up.
	void clearScene() {
		scene = null;
		setLoadingVisible(false);
	}

	public void setLoadingVisible(boolean visible) {
		// Posted to the UI thread because it is called from the loader thread and the spinner is a
		// view.
		runOnUiThread(new LoadingVisibilityTask(this, visible));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.game_layout;
	}

	@Override
	protected int getRenderSurfaceId() {
		return R.id.game_rendersurfaceview;
	}
}
