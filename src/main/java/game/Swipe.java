/*
 * Records a touch move from its start point to its end point and classifies it as one of four
 * directions, or none. end must be called exactly once before getDirection.
 */
package game;

public class Swipe
{
	protected float 	startX;
	protected float 	startY;
	protected float  	deltaX;
	protected float 	deltaY;
	protected boolean 	ended = false;
	
	
	protected Swipe(float x, float y) 
	{
		this.startX = x;
		this.startY = y;
	}
	
	public static Swipe start(float x, float y) 
	{
		DebugLog.debug("Starting movement at %.1f;%.1f", x, y);
		return new Swipe(x, y);
	}

	public void end(float x, float y) 
	{
		DebugLog.assertFalse(ended, "Move already ended");
		ended = true;
		this.deltaX = x - startX;
		this.deltaY = y - startY;
		DebugLog.debug("Move ended. Delta: %.1f;%.1f", deltaX, deltaY);
	}
	
	
	public Direction getDirection() 
	{
		DebugLog.assertFalse(!ended, "Move not ended.");
		// delta is compared with deltaX to pick the axis; e.g. deltaX -50 and deltaY 20 give a
		// delta equal to deltaX and so TO_LEFT.
		float delta = MathUtils.maxAbs(this.deltaX, this.deltaY);
		Direction direction = Direction.NONE;
		
		// Moves within a 30 pixels threshold give no direction.
		if(Math.abs(delta) > 30) 
		{
			if(delta > 0) 
			{
				// Screen y grows downward, so a positive vertical delta means TO_DOWN.
				direction = delta == this.deltaX ? Direction.TO_RIGHT : Direction.TO_DOWN;
			}
			else 
			{
				direction = delta == this.deltaX ? Direction.TO_LEFT : Direction.TO_UP;
			}
		}
		
		return direction;
	}
}
