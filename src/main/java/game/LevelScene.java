/*
 * Runs one level: it keeps the moves-left count in a HUD label, builds the Ground from LevelData
 * and reacts to game events. The constructor registers for GAME_MOVE_CONSUMED and
 * GAME_NEW_SPOT_FILLED through initLevel, but ground is set only by buildGround, which must run
 * before restartLevel or releaseGround. Each consumed move lowers the count, and at -5 onEvent
 * posts GAME_GROUND_COMPLETED; each filled spot is counted for reportFeeds.
 */
package game;

import java.util.List;

public class LevelScene implements EventObserver {
  /**
   * HUD colour for a negative number of moves left.
   */
  protected static final RgbColor NEGATIVE_COLOR = 
      new RgbColor(0.7176471f, 0.20784314f, 0.05882353f);

  protected LevelData level;
  protected Ground ground;
  protected final TextLabel hud;
  protected int movesLeft;
  /**
   * Spots filled since the last reportFeeds, which reports them and resets this to 0.
   */
  protected int feedCount;

  public LevelScene(LevelData data, TextLabel hud) {
    this.level = data;
    // -1 makes the first updateMovesLeft with a non-negative count see a sign change and set the
    // default colour.
    this.movesLeft = -1;
    this.feedCount = 0;
    this.hud = hud;
    initLevel();
  }

  public LevelData getLevel() {
    return this.level;
  }

  protected void initLevel() {
    updateMovesLeft(this.level.moves);
    EventBus.register(GameEvent.GAME_MOVE_CONSUMED, this);
    EventBus.register(GameEvent.GAME_NEW_SPOT_FILLED, this);
  }

  public void releaseGround() {
    this.ground.release();
    EventBus.unregister(GameEvent.GAME_MOVE_CONSUMED, this);
    EventBus.unregister(GameEvent.GAME_NEW_SPOT_FILLED, this);
  }

  protected void restartLevel() {
    DebugLog.assertFalse((ground == null),
        "Cannot reset, level scene was never initalized.");

    reportFeeds();

    // Read before releaseGround, which detaches the ground from that screen.
    LevelScreen screen = (LevelScreen) this.ground.getParent();
    releaseGround();
    // Re-registers the events releaseGround dropped and resets the count to level.moves.
    initLevel();
    buildGround(screen);
  }
  
  public void reportFeeds() {
    if (this.feedCount > 0) {
      DebugLog.debug("New sheep feeded: %d",
          this.feedCount);
      AchievementReporter.get().reportFeedSheep(this.feedCount);
      this.feedCount = 0;
    }
  }

  protected void buildGround(LevelScreen screen) {
    // Centre the grid on the screen, 120 being the offset for the top of the screen
    float gridWidth = this.level.width * 100;
    float gridHeight = this.level.height * 100;
    // With 100-unit cells, a 5x7 level gives offsetX (614 - 500) / 2 = 57 and offsetY (904 - 700)
    // / 2 + 120 = 222.
    float offsetX = (614.0F - gridWidth) / 2.0F;
    float offsetY = ((904.0F - gridHeight) 
        / 2.0F) + 120.0F;

    this.ground = new Ground(offsetX, offsetY,
        this.level.width, this.level.height, 100);
    this.ground.attachTo(screen);
    for (LevelObject obj : (List<LevelObject>) this.level.objects) {
      this.ground.placeObject(obj);
    }
    // Runs after every object is placed, since it reads neighbouring cells.
    this.ground.updateConnections();

    // Only world 0 at level numbers up to 1 get the hint, and tryAutoConnect itself acts only with
    // one walker and one spot.
    if (this.level.world == 0 && this.level.level <= 1) {
      this.ground.tryAutoConnect();
    }
    
    screen.markStartTime();
  }
  
  protected int getMovesLeft() {
    return this.movesLeft;
  }

  protected void updateMovesLeft(int count) {
    // A product of 0 counts as a sign change, so the colour is re-set whenever either count is 0:
    // 1 to 0 sets the default, 0 to -1 sets NEGATIVE_COLOR, and -1 to -2 keeps it.
    boolean sameSign = (this.movesLeft * count > 0);
    this.movesLeft = count;
    this.hud.setText(Integer.toString(this.movesLeft));
    
    if (!sameSign) {
      if (count >= 0) {
        this.hud.setColor(RgbColor.DEFAULT); // Reset color
      } else {
        this.hud.setColor(NEGATIVE_COLOR);
      }
    }
  }

  @Override
  public void onEvent(int eventId, Object... args) {
    switch (GameEvent.fromId(eventId)) {
    case GAME_MOVE_CONSUMED:
      updateMovesLeft(this.movesLeft - 1);
      // The count may go below zero, and the fifth move past it ends the level.
      if (this.movesLeft <= -5) {
        EventBus.post(GameEvent.GAME_GROUND_COMPLETED);
      }
      break;
    case GAME_NEW_SPOT_FILLED:
      this.feedCount++;
    }
  }
}
