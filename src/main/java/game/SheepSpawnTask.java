package game;

class SheepSpawnTask implements TimerCallback {
	final SheepLine line;
	private final float walkDuration;
	private final boolean fromLeft;
	private final int yPos;
	
	SheepSpawnTask(SheepLine line, float walkDuration,boolean fromLeft,int yPos) {
	    super();
	    this.line = line;
	    this.walkDuration = walkDuration;
	    this.fromLeft = fromLeft;
	    this.yPos = yPos;
	}
	@Override
	public void onTimer(Timer timer) {
		// Moves the line's current sheep to the far edge over walkDuration seconds with y fixed. It
		// acts on whatever line.sheep holds when the timer fires.
		line.sheep.addModifier(new SheepSpawnAnimation(this,walkDuration,line.sheep.getX(),fromLeft ? 714 : -100,yPos,yPos,LinearEase.getInstance()));
	}
}
