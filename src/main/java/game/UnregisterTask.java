/*
 * Executor task that removes an observer from the bus's set for an event id under the bus lock.
 * Removing an observer that was never registered changes nothing.
 */
package game;

class UnregisterTask implements Runnable 
{
	private final EventObserver 	observer;
	private final EventId 			event;

	
	UnregisterTask(EventObserver observer, EventId event) 
	{
		this.observer = observer;
		this.event = event;
	}
	
	
	@Override
	public void run() 
	{
		synchronized(EventBus.instance.lock) 
		{
			DebugLog.debug("Unregistering %s for event %s", observer.getClass().getSimpleName(), event.name());
			EventBus.instance.observers.removeValue(event.getId(), observer);
		}
	}
}
