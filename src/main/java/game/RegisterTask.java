/*
 * Executor task that adds an observer to the bus's set for an event id. It runs under the bus
 * lock, so registration never overlaps a notification.
 */
package game;

class RegisterTask implements Runnable 
{
	private final EventObserver 	observer;
	private final EventId			event;

	
	RegisterTask(EventObserver observer, EventId event) 
	{
		this.observer = observer;
		this.event = event;
	}
	
	
	@Override
	public void run() 
	{
		synchronized(EventBus.instance.lock) 
		{
			DebugLog.debug("Registering %s for event %s", observer.getClass().getSimpleName(), event.name());
			EventBus.instance.observers.addValue(event.getId(), observer);
		}
	}
}
