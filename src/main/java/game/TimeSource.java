/*
 * Clock whose currentTime is System.currentTimeMillis, wall-clock milliseconds since the epoch.
 */
package game;

class TimeSource implements Clock {
final Ticker ticker;
	
	TimeSource(Ticker ticker) {
	    super();
	    this.ticker = ticker;
	}
	
	@Override
	public long currentTime() {
	    return System.currentTimeMillis();
	}
}
