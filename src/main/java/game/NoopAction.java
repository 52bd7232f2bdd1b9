/*
 * Action whose dispatch does nothing; only its position fields carry data.
 */
package game;

public class NoopAction extends Action
{
	public NoopAction()
	{
		super();
	}
	
	
	@Override
	public void dispatch()
	{ /* Do nothing */ }
}
