/*
 * Static app state: a weak reference to the current activity, a debug flag taken from the
 * application's debuggable flag, and setup and teardown of the singleton managers. initialize
 * records the activity, sets the log level, then releases and recreates all managers, so each new
 * activity starts with fresh ones.
 */
package game;

import android.content.pm.ApplicationInfo;

import java.lang.ref.WeakReference;

public class GameApp 
{
	protected static boolean 				debugMode 		= false;
	/**
	 * Weak, so a destroyed activity can still be collected. It must be set before
	 * getCurrentActivity is called, which may return null once the activity is gone.
	 */
	protected static WeakReference 			activityRef;
	

	public static void initialize(BaseActivity activity)
	{		
		setCurrentActivity(activity);

		// Are we running in debug mode ?
		debugMode = (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

		if (isDebugMode())
		{
			DebugLog.setLevel(0);
			DebugLog.debug("App is running in debug mode.");
		}
		else 
		{
			DebugLog.setLevel(2);
		}
		
		setCurrentActivity(activity);
		// Releasing first drops managers left by an earlier activity before new ones are created.
		releaseManagers();
		initManagers();
	}
	
	
	public static boolean isDebugMode() 
	{
		return debugMode;
	}
	
	
	public static void setCurrentActivity(BaseActivity activity) 
	{
		activityRef = new WeakReference(activity);
	}
	

	public static BaseActivity getCurrentActivity() 
	{
		return (BaseActivity) activityRef.get();
	}

	
	protected static void initManagers()
	{
		EventBus.createInstance();
		FontManager.createInstance();
		TextureManager.createInstance();
		SaveManager.create();
		ActivityResultDispatcher.init();
		SfxManager.createInstance();
		MusicManager.createInstance();
		AppLifecycle.init();
		
		AchievementReporter.create();
	}
	
	
	/**
	 * Tears down in the exact reverse of initManagers, so EventBus, created first, is destroyed
	 * last.
	 */
	protected static void releaseManagers()
	{
		// Be careful with dependencies
		
		AchievementReporter.release();
		
		AppLifecycle.destroy();
		MusicManager.release();
		SfxManager.release();
		ActivityResultDispatcher.release();
		SaveManager.release();
		TextureManager.release();
		FontManager.release();
		EventBus.destroy();
	}
}
