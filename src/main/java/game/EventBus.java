package game;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 
 * EventBus is a class which allow inter-module avoidance via an OBSERVABLE / OBSERVATOR pattern (or a EVENT / LISTENER).
 * Modules register as observer through an interface.
 * When EVENT are posted, all objects regtistered for this given event are notified with passed parameters.
 *
 */
public class EventBus 
{
	protected static EventBus instance;

	/**
	 * Needed because notifications on the UI thread read observers at the same time as the worker
	 * thread.
	 */
	protected Object				lock		= new Object();
	protected MultiValueMap			observers	= new MultiValueMap();
	/**
	 * Register, unregister and default posts all run in submission order on this one thread. An
	 * observer registered before a post is therefore in place when that post is delivered.
	 */
	protected ExecutorService		executor	= Executors.newSingleThreadExecutor();

	
	public static EventBus createInstance() 
	{
		instance = new EventBus();
		return instance;
	}

	
	public static void destroy() 
	{
		if(instance != null) 
		{
			instance.shutdown();
			instance = null;
		}
	}


	protected EventBus() 
	{ }

	
	protected void shutdown() 
	{
		// shutdownNow drops queued tasks, so registrations and posts not yet run are lost.
		this.executor.shutdownNow();
	}

	
	public static void register(EventId event, EventObserver observer) 
	{
		// Valid only between createInstance and destroy, because instance is null outside that
		// window.
		instance.executor.submit(new RegisterTask(observer, event));
	}

	
	public static void unregister(EventId event, EventObserver observer) 
	{
		instance.executor.submit(new UnregisterTask(observer, event));
	}


	public static void post(EventId event, Object ... params) 
	{
		EventBus.post(false, event, params);
	}

	
	public static void post(boolean forceUiThread, EventId event, Object ... params) 
	{
		DebugLog.debug("Reporting event %s", event.toString());
		
		NotifyTask task = new NotifyTask(event, params);
		if (forceUiThread) {
			// UI-thread posts bypass the worker queue, so they can run before earlier
			// registrations have taken effect.
			GameApp.getCurrentActivity().runOnUiThread(task);			
		} else {
			instance.executor.submit(task);
		}
	}
}
