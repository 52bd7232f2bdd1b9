/*
 * Timer task that, each time it runs, calls EasyTracker.a with its stored tracker and false.
 */
package game;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.TimerTask;

public class TrackerDispatchTask extends TimerTask 
{
	final EasyTracker tracker;
	
	public TrackerDispatchTask(EasyTracker tracker) 
	{
		this.tracker = tracker;
	}

	@Override
	public void run() 
	{
		EasyTracker.a(tracker, false);
	}
}
