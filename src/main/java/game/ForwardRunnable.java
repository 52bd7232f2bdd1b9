/*
 * Runnable that forwards each run to its ticker's update.
 */
package game;

class ForwardRunnable implements Runnable {
final Ticker ticker;
	
	ForwardRunnable(Ticker ticker) {
	    super();
	    this.ticker = ticker;
	}
	@Override
	public void run() {
		ticker.update();
	}
}
