package game;

class SheepSpawnTask implements TimerCallback {
	final SheepLine line;
	private final float velocity;
	private final boolean fromRight;
	private final int yPos;
	
	SheepSpawnTask(SheepLine line, float velocity,boolean fromRight,int yPos) {
	    super();
	    this.line = line;
	    this.velocity = velocity;
	    this.fromRight = fromRight;
	    this.yPos = yPos;
	}
	@Override
	public void onTimer(Timer timer) {
		// Moves the line's current sheep to the far edge over velocity seconds with y fixed. It
		// acts on whatever line.sheep holds when the timer fires.
		line.sheep.addModifier(new SheepSpawnAnimation(this,velocity,line.sheep.getX(),fromRight ? 714 : -100,yPos,yPos,EaseFunctions.getInstance()));
	}
}
