/*
 * Action that, when dispatched, posts its event and optional data through EventBus, on the UI
 * thread when forceUiThread is set.
 */
package game;

public class EventAction extends Action
{
	private EventId event;
	private Object	data;
	private boolean forceUiThread;
	
	public EventAction(EventId eid)
	{
		this(false, eid, null);
	}
	
	
	public EventAction(boolean forceUiThread, EventId eid, Object data)
	{
		super();
		
		this.event = eid;
		this.forceUiThread = forceUiThread;
		this.data = data;
	}

	
	@Override
	public void dispatch()
	{
		EventBus.post(forceUiThread, event, data);
	}
}
