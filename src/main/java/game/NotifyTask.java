/*
 * Delivers one posted event. Under the bus lock, it looks up the observers for the event's id and
 * calls each one with the id and the arguments, or logs an error when none are registered.
 */
package game;

import java.util.Iterator;
import java.util.Set;

class NotifyTask implements Runnable 
{
	private final EventId 			event;
	private final Object[] 	args;

	
	NotifyTask(EventId event, Object[] args) 
	{
		this.event = event;
		this.args = args;
	}
	
	
	@Override
	public void run() 
	{
		int eventId = event.getId();
		
		// Holding the lock during the callbacks keeps register and unregister tasks from changing
		// the set while it is being iterated.
		synchronized(EventBus.instance.lock) 
		{
			DebugLog.debug("Notifying event %s", event.name());
			Set observers = EventBus.instance.observers.getValues(eventId);
			// Check if event is observed
			if (observers != null)
			{
				Iterator it = observers.iterator();
				
				// Forward event to all observers for this event
				while(it.hasNext()) 
				{
					((EventObserver)it.next()).onEvent(eventId, args);
				}
			}
			else
			{
				DebugLog.error("No observer for event %s", event.name());
			}
		}
	}
}
