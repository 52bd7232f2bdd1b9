/*
 * Timer callback for the delay set in SheepLine.reset; when the timer fires it asks the line to
 * spawn a sheep.
 */
package game;

class SheepSpawnListener implements TimerCallback {
	final SheepLine line;
	
	SheepSpawnListener(SheepLine line) {
	    super();
	    this.line = line;
	}
	@Override
	public void onTimer(Timer timer) {
	    line.spawnSheep();
	}
}
