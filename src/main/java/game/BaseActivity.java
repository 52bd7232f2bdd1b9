/*
 * Shared activity behavior for the game. It registers itself with GameApp2 as the current
 * activity, stops music on pause and resumes it afterwards, and forwards start, stop, back presses
 * and activity results to AppLifecycle. Screens live on a stack: the top screen is shown and set
 * as the controller's scene, and pops run on the update thread. A back press goes first to
 * AppLifecycle, then to the top pushed back handler, then to popping a screen, and finally to the
 * system. URLs and intents are started only when some activity can handle them.
 */
package game;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import fr.norvatro.sheep.R;

import java.util.List;
import java.util.Stack;

public abstract class BaseActivity extends GameActivity{
  
  /**
   * When getCurrentActivity returns null, the action is dropped without running.
   */
  public static void postToUiThread(Runnable action) {
	  BaseActivity current = GameApp2.getCurrentActivity();
	  if (current != null)
		  current.runOnUiThread(action);
  }
  
	/**
	 * Set only by onPause, so the first onResume after creation does not resume music.
	 */
	private boolean paused = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		GameApp2.initialize(this);
	}
	
	@Override
    protected void onSaveInstanceState(Bundle outState) {
    }
    
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Clears the current activity, so static helpers stop reaching this destroyed one. When
		// another activity is current already, the managers and the current activity are its own.
		if (GameApp2.getCurrentActivity() == this) {
			GameApp2.releaseManagers();
			GameApp2.setCurrentActivity(null);
		}
	}
	
	@Override
	public void onLowMemory() {
		
		super.onLowMemory();
	}
	
	@Override
	public void onResume() {
		
		super.onResume();
		GameApp2.setCurrentActivity(this);
		resumeAfterPause();
	}
	
	
	@Override
	public void onPause() {
		
		super.onPause();
		
		MusicManager.stopMusic();
		paused = true;		
	}
	

	public void resumeAfterPause(){
		
		if (paused) {
			
			MusicManager.resumeMusic();
			paused = false;
		}
	}
	
	
	@Override
	public void onStart() {
		super.onStart();
		AppLifecycle.onResume(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		AppLifecycle.onPause(this);
	}
	
	/**
	 * Raw stack of Screen objects; each is also cast to Scene for the controller, so every pushed
	 * screen must be a Scene too.
	 */
	protected Stack screenStack = new Stack();
	
	
	public void pushScreen(Screen screen) {
		
		// Hide the previous screen, then push and show the new one
		if (screenStack.size() > 0){
			((Screen)screenStack.peek()).hide();
		}
		
		screenStack.push(screen);
		((Screen)screenStack.peek()).show();
		
		controller.setScene((Scene) screenStack.peek());
	}
	
	
	/**
	 * While this stack is non-empty, a back press runs only the top handler and pops no screen.
	 */
	private Stack backCallbacks = new Stack();
	
	@Override
	public void onBackPressed() {
		
	    if (AppLifecycle.handleBackPressed()) {
	    	return;
	    }
	    else 
	    {
	    	if (backCallbacks.size() > 0) {
				// The handler is peeked, not popped; it stays until popBackHandler removes it.
				Runnable handler = (Runnable) backCallbacks.peek();
				handler.run();
	    	} else 	if (!popScreenIfPossible()) {
	    		super.onBackPressed();
	    	}
	    }
	}

	
  public boolean popScreenIfPossible() {
		
	  // The root screen is never popped, and false lets the system handle back. The pop itself
	  // runs later, so true only means it was scheduled.
	  if (screenStack.size() > 1) {
		  runOnUpdateThread(new PopScreenTask(this));
		  return true;
		}
	  else
		{
		  return false;
		}
	}
  
	
	public void suspendCurrentScreen() {
		
		if (!screenStack.isEmpty()){
			((Screen)screenStack.peek()).suspend();
		}
	}

	public Screen currentScreen() {
		return screenStack.empty() ? null : ((Screen)screenStack.peek());
	}
	
		
	public boolean openUrlById(int idUrl) {
		return openUrl(Strings.getString(idUrl));
	}
	
	
	public boolean openUrl(String url) {
		
		DebugLog.debug("Opening URL: %s", url);
		return startIntentIfResolvable(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
	

	public boolean startIntentIfResolvable(final Intent intent) {
			
		// Checking for a matching activity first keeps startActivity from throwing
		// ActivityNotFoundException on an unhandled intent.
		boolean resolvable = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
		if (resolvable) {
			DebugLog.debug("Starting intent: %s", intent.toUri(0));
			startActivity(intent);
		}
		return resolvable;
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    
		DebugLog.debug("onActivityResult(" + requestCode + "," + resultCode + "," + data + ")");
		// The current dispatcher sees the result first; the base class handles it only when there
		// is no dispatcher or it returns false. AppLifecycle is told in every case.
		if (!(ActivityResultDispatcher.getCurrent() != null && ActivityResultDispatcher.getCurrent().onActivityResult(requestCode, resultCode, data)))
			super.onActivityResult(requestCode, resultCode, data);
		AppLifecycle.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
    protected void onNewIntent(Intent intent) {
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            final Uri data = intent.getData();
            
            if (data != null && Strings.getString(R.string.settings_game_scheme).equals(data.getScheme())) {
                
                final List<String> segments = data.getPathSegments();
                EventBus.post(GameEvent.GAME_URL_OPENED,
                        data.getHost(),
                        segments.size() > 0 ? segments.get(0) : null);
            }
        }
    }
	
	public void pushBackHandler(Runnable action) {
		
		backCallbacks.push(action);
	}
	
	public void popBackHandler() {
	
		// An empty stack is reported through DebugLog instead of throwing EmptyStackException.
		if (backCallbacks.size() == 0)
		{
			DebugLog.fail("We should have a callback at this point.");
		}
		else
		{
			backCallbacks.pop();
		}
	
	}
}
