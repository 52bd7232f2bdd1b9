/*
 * Holds a level's grid of GroundObjects, draws its lines and turns swipes into walker moves. A
 * scene builds it, calls attachTo, then placeObject for each level object, then updateConnections;
 * release undoes attachTo. A touch-down picks a walker near the finger, and the touch-up reads the
 * swipe direction and calls tryMove, which slides the walker along findMoveTarget's path and may
 * store one pending Action. The busy flag makes touches a no-op while a move or hint runs;
 * GAME_MOVE_FINISHED runs finishPendingAction, which may chain another move or clear busy. Each
 * GAME_NEW_SPOT_FILLED lowers endCount, and below 1 the ground posts GAME_GROUND_COMPLETED.
 */
package game;

import fr.norvatro.sheep.R;

import java.util.ArrayList;

/**
 * Contains the level (floating grid)
 */
public class Ground extends Entity implements EventObserver, InputListener {
  /**
   * Side of one square cell in world units; it converts between grid indices and coordinates and
   * also sets the line thickness.
   */
  private int cellSize;
  private int widthInCells;
  private int heightInCells;

  /**
   * Set together with draggedTile on a touch-down that found a walker, and both are cleared on the
   * next up or cancel.
   */
  private Swipe dragSelection;
  private Walker draggedTile;

  /**
   * Holds at most one Action returned by a target's link until finishPendingAction dispatches it;
   * tryMove's assertion expects it to be empty when a new one arrives.
   */
  private Action pendingAction;
  protected Scene parent;

  /**
   * Indexed [i][j], with i along x (0 to widthInCells - 1) and j along y; null marks an empty
   * cell.
   */
  protected GroundObject grid[][];
  /**
   * Number of WALKEREND objects placed, lowered once per GAME_NEW_SPOT_FILLED.
   */
  protected int endCount;
  private float originX;
  private float originY;
  private float width;
  private float height;
  /**
   * Package-private so GroundIdleTask can clear it; while true, onAreaTouched consumes touches
   * without acting.
   */
  boolean busy;

  /**
   * refX and refY are the grid's minimum corner: cell (i, j) starts at refX + i * cellSize, refY +
   * j * cellSize.
   */
  public Ground(float refX, float refY, int widthInCells, int heightInCells, int cellSize) {
    super();
    this.cellSize = cellSize;
    this.widthInCells = widthInCells;
    this.heightInCells = heightInCells;
    this.grid = new GroundObject[widthInCells][heightInCells];
    this.endCount = 0;
    
    this.originX = refX;
    this.originY = refY;
    this.width = widthInCells * cellSize;
    this.height = heightInCells * cellSize;
    
    this.busy = false;
    
    if (SettingsUtil.isEnabled(R.string.settings_show_grid)) {
    }
    
    buildLines();
  }

  /**
   * Must run once, before any move: it wires the ground into the scene's touch handling and
   * subscribes it to the two events that onEvent handles.
   */
  public void attachTo(Scene scene) {
    DebugLog.assertFalse(this.getParent() != null,
        "Ground already has a parent.");
    this.parent = scene;
    parent.attachChild(this);
    parent.registerTouchArea(this);
    EventBus.register(GameEvent.GAME_MOVE_FINISHED, this);
    EventBus.register(GameEvent.GAME_NEW_SPOT_FILLED, this);
  }

  /**
   * Disposes every placed object, then reverses each step of attachTo.
   */
  public void release() {
    for (int i = 0; i < widthInCells; ++i) {
      for (int j = 0; j < heightInCells; ++j) {
        if (grid[i][j] != null) {
          grid[i][j].dispose();
        }
      }
    }
    parent.unregisterTouchArea(this);
    detachSelf();
    EventBus.unregister(GameEvent.GAME_MOVE_FINISHED, this);
    EventBus.unregister(GameEvent.GAME_NEW_SPOT_FILLED, this);
  }

  protected void buildLines() {
    float yy = this.originY;
    // Integer division, so a cellSize of 100 gives 5 and any cellSize under 20 gives 0.
    float thickness = this.cellSize / 20;

    float xx = this.originX;
    // Draws widthInCells + 1 lines spaced one cell apart along x so both outer edges are closed,
    // e.g. 3 cells across give 4 lines.
    for (int i = 0; i <= this.widthInCells; ++i) {
      attachChild(new GridLine(xx, yy, xx, yy + this.height, thickness));

      xx += this.cellSize;
    }

    yy = this.originY;
    // Draws heightInCells + 1 lines spaced one cell apart along y.
    for (int i = 0; i <= this.heightInCells; ++i) {
      attachChild(new GridLine(this.originX, yy, this.originX + this.width, yy, thickness));
      yy += this.cellSize;
    }
  }

  /**
   * obj.x and obj.y are grid indices; the object is created at the top-left corner of its cell,
   * the same point toWorldCoord gives.
   */
  public void placeObject(LevelObject obj) {
    int i = obj.x, j = obj.y;
    DebugLog.assertFalse(!isInBounds(i, j),
        "Object is not in the ground");

    GroundObject gobj = GroundObjectFactory.create(obj,
        this.originX + i * this.cellSize,
        this.originY + j * this.cellSize, this.cellSize);
    // If the factory returns null, the cell stays empty and endCount is not touched.
    if (gobj != null) {
      attachChild(gobj);
      this.grid[i][j] = gobj;
      if (GroundObjectType.WALKEREND.matchesId(obj.typeId)) {
        this.endCount++;
      }
    }
  }

  /**
   * Update connections with sprites that are linked (used by falling / walking
   * objects)
   */
  public void updateConnections() {
    for (int i = 0; i < this.widthInCells; ++i) {
      for (int j = 0; j < this.heightInCells; ++j) {
        GroundObject obj = this.grid[i][j];
        if (obj != null && obj.isFalling()) {
          // Each of the four neighbours owns one bit: j - 1 adds 1, j + 1 adds 2, i - 1 adds 4 and
          // i + 1 adds 8, so matches at j - 1 and i + 1 give 9; getCell returns null outside the
          // grid.
          int flags = 0;

          // Include directions with same falling objects (one bit per neighbour)
          if (ObjectUtils.equalClasses(getCell(i, j - 1), obj)) {
            flags += 1;
          }
          if (ObjectUtils.equalClasses(getCell(i - 1, j), obj)) {
            flags += 4;
          }
          if (ObjectUtils.equalClasses(getCell(i, j + 1), obj)) {
            flags += 2;
          }
          if (ObjectUtils.equalClasses(getCell(i + 1, j), obj)) {
            flags += 8;
          }

          // Update the edges
          obj.applyFlags(flags);
        }
      }
    }
  }

  /**
   * Schedules a hint cursor from the single walker to the single spot, returning true when it did;
   * it returns false, doing nothing, when endCount exceeds 1, a second walker or spot turns up, or
   * either is missing.
   */
  public boolean tryAutoConnect() {
    if (this.endCount > 1) {
      return false;
    }

    GroundObject start = null;
    GroundObject end = null;

    for (int i = 0; i < this.widthInCells; ++i) {
      for (int j = 0; j < this.heightInCells; ++j) {
        GroundObject obj = this.grid[i][j];
        if (obj == null) {
          continue;
        }

        if (obj instanceof SheepWalker) {
          if (start != null) {
            return false;
          }
          start = obj;
        } else if (obj instanceof SheepSpot) {
          if (end != null) {
            return false;
          }
          end = obj;
        }
      }
    }
    
    if (start == null || end == null) {
      return false;
    }
    
    // Integer division, then added to each object's position so the cursor runs between points
    // half a cell in from those corners.
    float cellHalfSize = this.cellSize / 2;
    Runnable idleCallback = new GroundIdleTask(this);
    registerUpdateHandler(new DelayTimer(0.5f, new GroundMoveCallback(this,
        cellHalfSize + start.getX(), cellHalfSize + start.getY(),
        cellHalfSize + end.getX(), cellHalfSize + end.getY(),
        idleCallback)));
    // Blocks touches until GroundIdleTask, passed along to the cursor, resets busy.
    this.busy = true;
    return true;
  }

  @Override
  public boolean acceptsTouch(float x, float y) {
    // Touches at y 120 or less, the strip above the grid's top offset, are not taken by the
    // ground.
    return y > 120;
  }

  @Override
  public boolean onAreaTouched(TouchEvent e, float screenX, float screenY) {
    if (this.busy) {
      return true;
    }

    // Checks getNeighbors' cells nearest first and drags the first one that is blocking itself or
    // carries a blocking next object; a down that finds none still consumes the touch.
    if (e.isDown()) {
      for (GroundObject obj : getNeighbors(screenX, screenY)) {
        if (obj == null) {
          continue;
        }
        Walker target = null;
        if (obj.isBlocking()) {
          target = (Walker) obj;
        } else if (obj.getNext() != null && obj.getNext().isBlocking()) {
          target = (Walker) obj.getNext();
        }
        if (target != null) {
          this.dragSelection = Swipe.start(screenX, screenY);
          this.draggedTile = target;
          return true;
        }
      }
      return true;
    }

    // Without a prior down that picked a walker, dragSelection is null and up or move events are
    // ignored.
    if (this.dragSelection != null
        && (e.isUp() || e.isCancelled())) {
      this.dragSelection.end(screenX, screenY);
      final Direction direction = this.dragSelection.getDirection();

      // A swipe with no direction counts as a shake, which ends here.
      if (direction == Direction.NONE) {
        this.draggedTile.onShakeEnd();
      } else {
        // findCellOf also matches a walker held as another object's next, so tryMove gets the cell
        // it leaves from.
        if (this.draggedTile.isMoving()) {
          int[] coords = findCellOf(this.draggedTile);
          DebugLog.assertFalse(coords.length != 2,
              "There should be an object here");
          // GAME_MOVE_CONSUMED is posted only when a target was found, so a swipe into a wall
          // costs no move.
          if (tryMove(this.draggedTile, coords[0], coords[1], direction)) {
            this.busy = true;
            EventBus.post(GameEvent.GAME_MOVE_CONSUMED);
          }
        } else {
          // A tile that does not move plays a shake and also sets busy.
          this.draggedTile.playShakeAnimation();
          this.busy = true;
        }
      }
      this.dragSelection = null;
      this.draggedTile = null;
    }
    return true;
  }

  /**
   * Returns false and leaves the grid untouched when findMoveTarget finds no cell; otherwise it
   * updates the grid, posts GAME_MOVE_STARTED with the direction and starts the walker toward the
   * target cell's corner.
   */
  protected boolean tryMove(Walker walker, int i, int j,
      Direction direction) {
    GridPosition coords = findMoveTarget(i, j, direction);
    if (coords != null) {
      GroundObject targetObj = this.grid[coords.getX()][coords.getY()];
      // An occupied target keeps its object, which links the walker; an Action it returns is
      // tagged with the target cell and waits for GAME_MOVE_FINISHED.
      if (targetObj != null) {
        Action action = targetObj.link(walker);
        if (action != null) {
          DebugLog.assertFalse(this.pendingAction != null,
              "Cannot add a pending action currently.");
          action.setPosition(coords.getX(), coords.getY());
          this.pendingAction = action;
        }
      } else {
        this.grid[coords.getX()][coords.getY()] = walker;
      }

      // Remove previous and launch
      if (this.grid[i][j] == this.draggedTile) {
        this.grid[i][j] = null;
      } else {
        this.grid[i][j].takeNext();
      }

      EventBus.post(GameEvent.GAME_MOVE_STARTED, direction);
      walker.moveTo(
          toWorldCoord(coords.getX(), true),
          toWorldCoord(coords.getY(), false));
      return true;
    }
    return false;
  }

  /**
   * Steps cell by cell in the direction and returns the last cell entered, or null when the first
   * step is blocked or leaves the grid. E.g. from (0, 0) to the right with (1, 0) and (2, 0) empty
   * and (3, 0) neither empty nor canLink, the loop ends at i = 3 and returns (2, 0).
   */
  protected GridPosition findMoveTarget(int i, int j,
      Direction direction) {
    int di, dj;
    DebugLog.assertFalse(direction == Direction.NONE,
        "No sgnificant move to execute");
    DebugLog.assertFalse(!isInBounds(i, j),
        "Initial position not in the ground");

    switch (direction) {
    case TO_LEFT:
      di = -1;
      dj = 0;
      break;
    case TO_UP:
      dj = -1;
      di = 0;
      break;
    case TO_RIGHT:
      di = 1;
      dj = 0;
      break;
    case TO_DOWN:
      dj = 1;
      di = 0;
      break;
    default:
      DebugLog.fail("You should never ends ups here.");
      di = 0;
      dj = 0;
      break;
    }

    i += di;
    j += dj;

    boolean end = false;
    boolean moved = false;
    // Empty or canLink cells are entered; a non-null isLinkable cell is entered and ends the walk,
    // and the grid edge ends it as well.
    while (isInBounds(i, j)) {
      if (this.grid[i][j] == null || this.grid[i][j].canLink()) {
        end = (this.grid[i][j] != null) && this.grid[i][j].isLinkable();
        i += di;
        j += dj;
        if (!moved) {
          moved = true;
        }
        if (end) {
          break;
        }
        continue;
      } else
        break;
    }
    // The loop has already stepped one cell past the last one entered, hence the subtraction.
    if (moved) {
      return new GridPosition(i - di, j - dj);
    }
    return null;
  }

  /**
   * Returns up to nine cells, nearest first: the touched cell, its two edge neighbours on the
   * touched side (hFirst, a touch nearer a horizontal edge, puts the cell above or below first),
   * that diagonal, the opposite sides, and last the far diagonal. Null cells are included.
   */
  protected ArrayList<GroundObject> getNeighbors(float px, float py) {
    // The 4 is only an initial capacity; the list grows to as many as nine cells.
    ArrayList<GroundObject> list = new ArrayList<GroundObject>(4);
    // True when the touch lies in the right half of its cell, so di points to the nearer side;
    // cellSize / 2 is integer division.
    boolean xdir = ((px - this.originX) % this.cellSize) > (this.cellSize / 2);
    boolean ydir = ((py - this.originY) % this.cellSize) 
        > (this.cellSize / 2);
    // Compares distances from the cell's centre: with cellSize 100 and local offset (70, 90), |90
    // - 50| = 40 beats |70 - 50| = 20, so the cell at j + dj comes before the one at i + di.
    boolean hFirst = (Math.abs(((py - this.originY) % this.cellSize)
        - (this.cellSize / 2))) 
        > (Math.abs(((px - this.originX) % this.cellSize)
            - (this.cellSize / 2)));

    int i = toGridIndex(px, true);
    int j = toGridIndex(py, false);
    int di = xdir ? 1 : -1;
    int dj = ydir ? 1 : -1;

    if (isInBounds(i, j)) {
      list.add(this.grid[i][j]);
    }
    
    if (hFirst) {
      if (isInBounds(i, j + dj)) {
        list.add(this.grid[i][j + dj]);
      }
      if (isInBounds(i + di, j)) {
        list.add(this.grid[i + di][j]);
      }
    } else {
      if (isInBounds(i + di, j)) {
        list.add(this.grid[i + di][j]);
      }
      if (isInBounds(i, j + dj)) {
        list.add(this.grid[i][j + dj]);
      }
    }
    if (isInBounds(i + di, j + dj)) {
      list.add(this.grid[i + di][j + dj]);
    }

    if (!hFirst) {
      if (isInBounds(i, j - dj)) {
        list.add(this.grid[i][j - dj]);
      }
      if (isInBounds(i - di, j)) {
        list.add(this.grid[i - di][j]);
      }
      if (isInBounds(i + di, j - dj)) {
        list.add(this.grid[i + di][j - dj]);
      }
      if (isInBounds(i - di, j + dj)) {
        list.add(this.grid[i - di][j + dj]);
      }
    } else {
      if (isInBounds(i - di, j)) {
        list.add(this.grid[i - di][j]);
      }
      if (isInBounds(i, j - dj)) {
        list.add(this.grid[i][j - dj]);
      }
      if (isInBounds(i - di, j + dj)) {
        list.add(this.grid[i - di][j + dj]);
      }
      if (isInBounds(i + di, j - dj)) {
        list.add(this.grid[i + di][j - dj]);
      }
    }
    if (isInBounds(i - di, j - dj)) {
      list.add(this.grid[i - di][j - dj]);
    }
    return list;
  }

  /**
   * Returns null outside the grid, so callers can probe neighbours at the edges.
   */
  protected GroundObject getCell(int i, int j) {
    return isInBounds(i, j) ? this.grid[i][j] : null;
  }

  /**
   * Scans i-major and returns {i, j} of the first cell holding obj or holding it as next, or null
   * when none does.
   */
  protected int[] findCellOf(GroundObject obj) {
    for (int i = 0; i < this.widthInCells; ++i) {
      for (int j = 0; j < this.heightInCells; ++j) {
        if (obj == this.grid[i][j]) {
          return new int[] { i, j };
        }
        if (this.grid[i][j] != null 
            && obj == this.grid[i][j].getNext()) {
          return new int[] { i, j };
        }
      }
    }
    return null;
  }

  /**
   * The cast truncates, e.g. originX 57, cellSize 100 and coord 290 give 2.33, hence index 2.
   */
  protected int toGridIndex(float coord, boolean x) {
    return x ? (int) ((coord - this.originX) / this.cellSize)
      : (int) ((coord - this.originY) / this.cellSize);
  }

  /**
   * Gives the cell's minimum corner, the same point placeObject uses.
   */
  protected float toWorldCoord(int index, boolean x) {
    return x ? (this.originX + index * this.cellSize)
      : (this.originY + index * this.cellSize);
  }

  /**
   * Runs on GAME_MOVE_FINISHED and leaves busy set only when it chains a further move.
   */
  public void finishPendingAction() {
    boolean checkAllMoved = false;
    if (this.pendingAction != null) {
      Action action = this.pendingAction;
      // The field is cleared before dispatch, so the tryMove below can store a new Action without
      // tripping its assertion.
      this.pendingAction = null;
      action.dispatch();

      // A PairedComponent carries a walker, a cell and a direction, and the walker moves on from
      // that cell.
      if (action instanceof PairedComponent) {
        PairedComponent move = (PairedComponent) action;
        if (tryMove(move.walker, move.x, move.y, move.direction)) {
          checkAllMoved = true;
        }
      }
    }

    if (!checkAllMoved) {
      this.busy = false;
    }
  }

  protected boolean isInBounds(int i, int j) {
    return (i >= 0 && i < this.widthInCells && j >= 0 && j < this.heightInCells);
  }

  @Override
  public void onEvent(int eventId, Object... args) {
    switch (GameEvent.fromId(eventId)) {
    case GAME_MOVE_FINISHED:
      finishPendingAction();
      break;
    case GAME_NEW_SPOT_FILLED:
      // E.g. two spots placed give endCount 2, and the second fill brings it to 0 and posts
      // GAME_GROUND_COMPLETED.
      this.endCount--;
      if (this.endCount < 1) {
        EventBus.post(GameEvent.GAME_GROUND_COMPLETED);
      }
      break;
    }
  }
}
