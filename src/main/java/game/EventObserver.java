/*
 * Callback that EventBus calls with an event's numeric id and the parameters posted with it.
 */
package game;

public interface EventObserver 
{
	public void onEvent(int event, Object ... params);
}
