package game;

import java.util.Random;

/**
 * Walks one sheep at a time across a horizontal band. Each spawn disposes the previous sheep and
 * its timer.
 */
public class SheepLine extends Entity {
	
    AnimationTarget sheep = null;

    private Timer spawnTimer = null;
    private final int lineLength;
    
    public SheepLine(float startLine, float endLine ) {
    	super(0,startLine);
    	lineLength = (int) (endLine - startLine);
    	DebugLog.assertFalse(lineLength < 100,"Sheep line is to short!");
    	reset();
    }

    /** Starts the line again with no sheep. */
    public void reset() {
        clearSheep();
        // The first spawn comes after a random delay of 0 to 5 seconds.
        this.spawnTimer = new Timer(RandomUtils.nextFloat() * 5, new SheepSpawnListener(this));
        registerUpdateHandler(this.spawnTimer);
    }
    
    protected void clearSheep() {
        if (this.sheep != null) {
            this.sheep.dispose();
            this.sheep = null;
        }
        if (this.spawnTimer != null) {
            unregisterUpdateHandler(this.spawnTimer);
            this.spawnTimer = null;
        }
    }

    protected void spawnSheep() {
        // Only one sheep and one timer exist at any time.
        clearSheep();
        
        Random random = RandomUtils.getRandom();

        float period    = random.nextFloat() * 2; // 0-2
        boolean fromLeft = random.nextBoolean();
        // Vertical offset inside the band, where the 100 tall sheep fits: a 300 band gives 0 to
        // 200, a 100 band 0.
        int yPos    = random.nextInt(lineLength-99);
        
        // walkDuration is the time in seconds that a sheep take to
        // traverse the screen
        float walkDuration = 7 + random.nextFloat() * -3.5f; // 3.5-7
        int randomColor = random.nextInt(GameColor.values().length);

        // Starts at x -100 when fromLeft, otherwise at 714. The walk in SheepSpawnTask ends at
        // the other value.
        this.sheep = new SheepWalker(fromLeft ? -100:714, yPos, 100, GameColor.fromId(randomColor));
        this.attachChild(sheep);
        
        // The sheep starts walking after a pause of 0 to 2 seconds. The end of that walk triggers
        // the next spawn.
        this.spawnTimer = new Timer(period, new SheepSpawnTask(this, walkDuration,fromLeft,yPos));
        registerUpdateHandler(this.spawnTimer);
    }

}
