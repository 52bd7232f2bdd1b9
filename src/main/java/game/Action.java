/*
 * Base for actions that are dispatched later and carry an x,y position set through setPosition.
 */
package game;

public abstract class Action
{
	public int x;
	public int y;
	
	
	public Action()
	{}
	
	public abstract void dispatch();
	
	public void setPosition(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
	
}
