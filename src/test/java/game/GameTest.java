/*
 * Tests the game through the running activity. Each test starts the activity, loads the universe
 * the way the game does once past the licence check, and then either drives the menus with taps or
 * pushes a hand-built LevelScreen and swipes its sheep. Board tests build each level from
 * LevelObject lists through board() and at(), swipe them with swipe(), and read the outcome from
 * cell(), header() and the save state. Every touch is followed by settle() or frames() so that
 * event-bus work and animations have finished before anything is asserted.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.norvatro.sheep.MainGameActivity;
import fr.norvatro.sheep.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The game's jobs, from the start of the activity and behind the licence check: worlds, level
 * grid, board rules, winning, losing, restarting, skipping and the tutorial.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Type ids as LevelObject takes them; id 0 is used in one test for an object with no type.
     */
    static final int SHEEP = 1, SPOT = 2, BLOCK = 3, FORCER = 4, WATER = 5, SAND = 6, MAGNET = 7, AREA = 8;
    /**
     * These index the delta table in the randomizer test ({-1,0}, {0,-1}, {1,0}, {0,1}), so UP
     * lowers y and DOWN raises it.
     */
    static final int LEFT = 0, UP = 1, RIGHT = 2, DOWN = 3;

    /**
     * Set again by debugResetButtonClearsProgress, which restarts the activity partway through the
     * test.
     */
    private MainGameActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = GameHost.start();
        // Must come after start(): it writes the loaded universe into the activity and the game
        // state and resets the randomizer seed, so each test begins from the same worlds.
        GameHost.enterGame(activity);
    }

    /** Shows a level screen with the given objects, without randomizing them. */
    private LevelScreen board(int width, int height, int moves, LevelObject... objects) {
        LevelData data = new LevelData();
        data.width = width;
        data.height = height;
        data.moves = moves;
        data.world = 1;
        data.level = 0;
        for (LevelObject object : objects) {
            data.addObject(object);
        }
        // The screen is built straight from this data, so LevelRandomizer never moves or recolours
        // these objects and every position stays where the test put it.
        LevelScreen screen = new LevelScreen(data);
        activity.pushScreen(screen);
        // Lets the push and its events finish so that the ground grid exists before the caller
        // reads it.
        GameHost.settle();
        return screen;
    }

    static LevelObject at(int type, int x, int y) {
        // Direction and extra are -1 for objects that use neither; the colour is orange, so sheep
        // and spots built this way match each other.
        return new LevelObject(type, x, y, -1, -1, GameColor.ORANGE.getId());
    }

    static LevelObject at(int type, int x, int y, int dir, int extra, GameColor color) {
        return new LevelObject(type, x, y, dir, extra, color.getId());
    }

    private GroundObject cell(LevelScreen level, int i, int j) {
        // Indexed [column][row]: in a 5 by 1 board, cell (2, 0) is the third column.
        return level.board.ground.grid[i][j];
    }

    /** Swipes from the middle of cell (i, j) by one and a half cells, then lets the moves end. */
    private void swipe(LevelScreen level, int i, int j, int dx, int dy) {
        Ground ground = level.board.ground;
        // The +50 offsets aim at the cell's middle; the end point lies 150 scene units away per
        // unit of dx or dy, so (dx, dy) = (1, 0) ends 150 units to the right.
        float x = ground.toWorldCoord(i, true) + 50, y = ground.toWorldCoord(j, false) + 50;
        GameHost.swipe(activity, x, y, x + dx * 150, y + dy * 150);
        // Gives the slide, push and fence animations time to end before the grid is read.
        GameHost.frames(1500);
    }

    private String header(LevelScreen level) {
        return level.headerText.getText();
    }

    /*
     *** Data
     */

    @Test
    public void universeAndEveryLevelLoad() {
        // Three worlds: the first has 16 levels and the third has none, so the loops below load
        // every level file the universe declares.
        Universe universe = GameApp2.getGameState();
        assertEquals(3, universe.worlds.size());
        assertEquals(16, universe.worlds.get(0).levelCount);
        assertEquals(0, universe.worlds.get(2).levelCount);
        for (int w = 0; w < universe.worlds.size(); ++w) {
            for (int l = 0; l < universe.worlds.get(w).levelCount; ++l) {
                // For example, w = 0 and l = 3 reads "data/world0/level3.xml"; every level must
                // fit in 6 by 9 cells and have moves and objects.
                LevelData data = new LevelLoader(Strings.format("data/world%d/level%d.xml", w, l)).load();
                assertTrue(data.width <= 6 && data.height <= 9 && data.moves > 0 && !data.objects.isEmpty());
            }
        }
        LevelData first = new LevelLoader("data/world0/level0.xml").load();
        int sheep = 0, spots = 0;
        // The first level holds exactly one sheep and one spot, which solve() depends on.
        for (Object o : first.objects) {
            sheep += ((LevelObject) o).typeId == SHEEP ? 1 : 0;
            spots += ((LevelObject) o).typeId == SPOT ? 1 : 0;
        }
        assertEquals(1, sheep);
        assertEquals(1, spots);
    }

    @Test
    public void aNestedElementOfTheSameNameDoesNotCloseItsParent() throws Exception {
        XmlParser parser = new XmlParser();
        UniverseHandler handler = new UniverseHandler();
        parser.setHandler(handler);
        // The inner self-closed universe element must not end the outer one, or the world that
        // follows would not be counted.
        parser.parse(new org.xml.sax.InputSource(new java.io.StringReader(
                "<universe><universe/><world levels=\"3\"/></universe>")));
        assertEquals(1, handler.getResult().worlds.size());
    }

    @Test
    public void randomizerKeepsNeighboursAndColoursApartWhateverItFlips() {
        int[][] delta = {{-1, 0}, {0, -1}, {1, 0}, {0, 1}};
        // The world cycles through 0, 1 and 2 as seed % 3, so all three worlds are randomized.
        for (int seed = 0; seed < 24; ++seed) {
            LevelData data = new LevelData();
            data.width = 4;
            data.height = 3;
            data.world = seed % 3;
            data.level = seed;
            LevelObject forcer = at(FORCER, 1, 1, RIGHT, -1, GameColor.YELLOW);
            LevelObject next = at(BLOCK, 2, 1, -1, -1, GameColor.RED);
            data.addObject(forcer);
            data.addObject(next);
            LevelRandomizer.randomize(data);
            // Whatever flip is applied, the block stays on the cell the forcer points at. Before
            // randomizing, the forcer at (1, 1) faces RIGHT, delta[2] = {1, 0}, so the block sits
            // at (2, 1).
            assertEquals(next.x, forcer.x + delta[forcer.directionId][0]);
            assertEquals(next.y, forcer.y + delta[forcer.directionId][1]);
            assertTrue(forcer.x < data.width && forcer.y < data.height);
            assertNotSame(forcer.colorId, next.colorId);
        }
    }

    /*
     *** Menus
     */

    @Test
    public void firstPlayOpensTheFirstLevelAndBackWalksUpToTheMenu() {
        GameHost.tap(activity, GameHost.button(GameHost.screen(activity), "Play"));
        assertTrue(GameHost.screen(activity) instanceof LevelScreen);
        // The footer reads world + 1, then "x", then level + 1: world 0 level 0 shows "1x1".
        assertEquals("1x1", ((LevelScreen) GameHost.screen(activity)).footerText.getText());
        // Each back press climbs one screen, from level to world grid to world selector to main
        // menu.
        activity.onBackPressed();
        GameHost.frames(50);
        assertTrue(GameHost.screen(activity) instanceof WorldScreen);
        activity.onBackPressed();
        GameHost.frames(50);
        assertTrue(GameHost.screen(activity) instanceof WorldSelector);
        activity.onBackPressed();
        GameHost.frames(50);
        assertTrue(GameHost.screen(activity) instanceof MainMenuScreen);
    }

    @Test
    public void worldSelectorShowsStarsAndOpensWorlds() {
        for (int l = 0; l < 16; ++l) {
            SaveManager.completeLevel(0, l);
        }
        SaveManager.completeLevel(1, 0);
        GameHost.tap(activity, GameHost.button(GameHost.screen(activity), "Play"));
        WorldSelector selector = (WorldSelector) GameHost.screen(activity);
        // All 16 levels of world 0 done gives a full star, one level of world 1 a half star, and
        // nothing in world 2 an empty star.
        assertSame(TextureManager.getTexture(R.string.asset_star_full), star(selector.worldButtons[0]));
        assertSame(TextureManager.getTexture(R.string.asset_star_half), star(selector.worldButtons[1]));
        assertSame(TextureManager.getTexture(R.string.asset_star_empty), star(selector.worldButtons[2]));
        // World 2 has no levels, so tapping it brings up a dialog and the selector stays.
        GameHost.tap(activity, selector.worldButtons[2]);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        GameHost.tap(activity, selector.worldButtons[1]);
        assertTrue(GameHost.screen(activity) instanceof WorldScreen);
        // Only now is world 1 opened, and it shows four level buttons.
        assertEquals(4, ((WorldScreen) GameHost.screen(activity)).levelButtons.length);
    }

    private static SpriteRegion star(Button button) {
        // The star icon is taken as the last child of the button.
        Entity icon = button.getChildren().get(button.getChildren().size() - 1);
        return ((AnimationTarget) icon).getRegion();
    }

    @Test
    public void levelGridOpensDoneLevelsAndTheNextOne() {
        SaveManager.completeLevel(0, 0);
        SaveManager.completeLevel(0, 1);
        SaveManager.completeLevel(0, 3);
        GameHost.tap(activity, GameHost.button(GameHost.screen(activity), "Play"));
        GameHost.tap(activity, ((WorldSelector) GameHost.screen(activity)).worldButtons[0]);
        MenuButton[] levels = ((WorldScreen) GameHost.screen(activity)).levelButtons;
        // With 0, 1 and 3 done, level 2 is the first one not done and is enabled; level 4 stays
        // disabled even though level 3 before it is done.
        assertTrue(levels[2].isEnabled());
        assertFalse(levels[4].isEnabled());
        assertSame(TextureManager.getTexture(R.string.asset_star_full), star(levels[3]));
        assertSame(TextureManager.getTexture(R.string.asset_star_empty), star(levels[2]));
        // Level index 2 opens as "1x3".
        GameHost.tap(activity, levels[2]);
        assertEquals("1x3", ((LevelScreen) GameHost.screen(activity)).footerText.getText());
    }

    @Test
    public void boughtUnlockerOpensEveryLevel() {
        // Only level 0 is marked done, yet the purchase enables every button of world 0.
        BillingStore.markPurchasedForTest(activity, UnlockerProduct.get().getProductId());
        SaveManager.completeLevel(0, 0);
        GameHost.tap(activity, GameHost.button(GameHost.screen(activity), "Play"));
        GameHost.tap(activity, ((WorldSelector) GameHost.screen(activity)).worldButtons[0]);
        for (MenuButton level : ((WorldScreen) GameHost.screen(activity)).levelButtons) {
            assertTrue(level.isEnabled());
        }
    }

    /*
     *** Board
     */

    @Test
    public void swipedSheepSlidesToTheBlockAndTheCountDrops() {
        // The sheep at column 0 slides right and stops at column 2, just before the block at 3;
        // the count goes from 3 to 2.
        LevelScreen level = board(5, 1, 3, at(SHEEP, 0, 0), at(BLOCK, 3, 0), at(SPOT, 4, 0));
        GroundObject sheep = cell(level, 0, 0);
        swipe(level, 0, 0, 1, 0);
        assertSame(sheep, cell(level, 2, 0));
        assertEquals(level.board.ground.toWorldCoord(2, true), sheep.getX(), 0.01f);
        assertEquals("2", header(level));
        // A swipe that can't move is refused and costs nothing.
        swipe(level, 2, 0, 1, 0);
        assertEquals("2", header(level));
    }

    @Test
    public void countShowsTheWarningColourBelowZeroAndMinusFiveEndsTheLevel() {
        LevelScreen level = board(2, 1, 0, at(SHEEP, 0, 0), at(SPOT, 1, 0, -1, -1, GameColor.RED));
        // Moves start at 0, so this first move onto the red spot, which the orange sheep may stand
        // on, shows -1.
        swipe(level, 0, 0, 1, 0);
        assertEquals("-1", header(level));
        assertSame(LevelScene.NEGATIVE_COLOR, level.headerText.getTint());
        for (int i = 0; i < 4; ++i) {
            // The sheep goes back and forth between columns 1 and 0: i = 0 moves it left from 1, i
            // = 1 right from 0, and so on. Four moves take the count from -1 to -5.
            swipe(level, i % 2 == 0 ? 1 : 0, 0, i % 2 == 0 ? -1 : 1, 0);
        }
        assertEquals("-5", header(level));
        // At -5 the level ends and shows the choice popup.
        assertTrue(level.getChildScene() instanceof ChoicePopup);
    }

    @Test
    public void forcersAndActiveAreasPushOnWhileInactiveAreasSandAndMagnetsHold() {
        LevelScreen level = board(6, 4, 9,
                at(SHEEP, 0, 0), at(FORCER, 1, 0, DOWN, -1, GameColor.ORANGE),
                at(SHEEP, 0, 2), at(AREA, 2, 2, UP, 1, GameColor.ORANGE), at(AREA, 2, 0, DOWN, 0, GameColor.ORANGE),
                at(SHEEP, 5, 3), at(MAGNET, 3, 1, LEFT, -1, GameColor.ORANGE), at(SAND, 5, 1),
                at(SPOT, 5, 0));
        GroundObject first = cell(level, 0, 0);
        swipe(level, 0, 0, 1, 0);
        // Stopped in the forcer, then pushed down to the edge.
        assertSame(first, cell(level, 1, 3));
        GroundObject second = cell(level, 0, 2);
        swipe(level, 0, 2, 1, 0);
        // Pushed up by the active area into the inactive one, which holds it.
        assertSame(second, cell(level, 2, 0).getNext());
        GroundObject third = cell(level, 5, 3);
        // Swiped up from row 3, the third sheep stops on the sand at (5, 1) and stands on it.
        swipe(level, 5, 3, 0, -1);
        assertSame(third, cell(level, 5, 1).getNext());
        // Swiped left from the sand, it stops at (4, 1), next to the magnet at (3, 1).
        swipe(level, 5, 1, -1, 0);
        assertSame(third, cell(level, 4, 1));
    }

    @Test
    public void aTouchTakesTheNearestSheep() {
        LevelScreen level = board(3, 3, 5, at(SHEEP, 0, 1), at(SHEEP, 2, 1), at(SHEEP, 1, 0), at(SPOT, 2, 2));
        GroundObject left = cell(level, 0, 1);
        Ground ground = level.board.ground;
        // Near the left edge of the empty middle cell, half way down.
        float x = ground.toWorldCoord(1, true) + 10, y = ground.toWorldCoord(1, false) + 50;
        // The touch point is nearer to the sheep at (0, 1) than to those at (2, 1) and (1, 0); the
        // downward swipe moves that sheep to the bottom row.
        GameHost.swipe(activity, x, y, x, y + 150);
        GameHost.frames(1500);
        assertSame(left, cell(level, 0, 2));
    }

    @Test
    public void anEmptyObjectLeavesItsCellEmptyInDebugToo() {
        // Log level 0 turns on the debug path; an object of type 0 must still leave its cell null.
        DebugLog.setLogLevel(0);
        LevelScreen level = board(2, 1, 1, at(0, 0, 0), at(SPOT, 1, 0));
        assertNull(cell(level, 0, 0));
    }

    @Test
    public void sandHoldsAndWaterRestartsTheLevel() {
        LevelScreen level = board(4, 2, 5, at(SHEEP, 0, 0), at(SAND, 2, 0), at(WATER, 2, 1), at(SPOT, 3, 1));
        GroundObject sheep = cell(level, 0, 0);
        // The sheep slides right from (0, 0) and is held by the sand at (2, 0).
        swipe(level, 0, 0, 1, 0);
        assertSame(sheep, cell(level, 2, 0).getNext());
        Ground before = level.board.ground;
        // Moving down into the water at (2, 1) rebuilds the ground: a new Ground, the sheep back
        // at (0, 0) and the count back at its starting 5.
        swipe(level, 2, 0, 0, 1);
        assertNotSame(before, level.board.ground);
        assertTrue(cell(level, 0, 0) instanceof SheepWalker);
        assertEquals("5", header(level));
    }

    @Test
    public void spotPensItsColourAndLetsOthersStandAndLeave() {
        LevelScreen level = board(3, 2, 5,
                at(SHEEP, 0, 0, -1, -1, GameColor.BLUE), at(SPOT, 2, 0, -1, -1, GameColor.RED),
                at(SHEEP, 0, 1, -1, -1, GameColor.RED), at(SPOT, 2, 1, -1, -1, GameColor.RED));
        GroundObject blue = cell(level, 0, 0);
        // The blue sheep may stand on the red spot and leave it again, sliding back to the left
        // edge.
        swipe(level, 0, 0, 1, 0);
        assertSame(blue, cell(level, 2, 0).getNext());
        swipe(level, 2, 0, -1, 0);
        assertSame(blue, cell(level, 0, 0));
        // The red sheep matches the red spot at (2, 1), so the spot locks and the ground counts
        // one filled spot.
        SheepSpot spot = (SheepSpot) cell(level, 2, 1);
        swipe(level, 0, 1, 1, 0);
        assertTrue(spot.locked);
        // The spot's front fence now stands on the ground, over the sheep.
        assertSame(level.board.ground, spot.sprite.getParent());
        assertEquals(1, level.board.ground.endCount);
    }

    @Test
    public void tapBaasAndAPennedSheepShakes() {
        LevelScreen level = board(3, 2, 5, at(SHEEP, 0, 0), at(SPOT, 2, 0), at(SPOT, 2, 1));
        SheepWalker sheep = (SheepWalker) cell(level, 0, 0);
        Ground ground = level.board.ground;
        GameHost.tap(activity, ground.toWorldCoord(0, true) + 50, ground.toWorldCoord(0, false) + 50);
        // A tap with no movement only starts the baa.
        assertTrue(sheep.baaPlaying);
        swipe(level, 0, 0, 1, 0);
        float x = sheep.getX();
        // The sheep is penned on the matching spot, so this swipe leaves it in place and costs no
        // move: one move from 5 leaves 4.
        swipe(level, 2, 0, -1, 0);
        assertEquals(x, sheep.getX(), 0.01f);
        assertEquals("4", header(level));
    }

    /*
     *** Level flow
     */

    @Test
    public void winSavesTheLevelAndTheNextLevelFollows() {
        GameHost.tap(activity, GameHost.button(GameHost.screen(activity), "Play"));
        LevelScreen level = (LevelScreen) GameHost.screen(activity);
        // On the first level the tutorial keeps the ground busy, so 2000 ms lets the tutorial
        // finish before solving.
        GameHost.frames(2000);
        solve(level);
        assertTrue(SaveManager.isLevelDone(SaveManager.loadWorldSave(0), 0));
        assertTrue(level.getChildScene() instanceof ChoicePopup);
        // Signed out, the speed and fed-sheep achievements wait in the backup.
        android.content.SharedPreferences backup = activity.getSharedPreferences("ACHIEV_BKP", android.content.Context.MODE_PRIVATE);
        assertTrue(backup.contains("achiev_speed3s") && backup.contains("achiev_feed_sheep_10"));
        // A fixed scene point in the popup; GameHost.touch scales scene coordinates by the view
        // size over 614 by 1024.
        GameHost.tap(activity, 32 + 305 + 75, 237 + 375 + 75);
        GameHost.frames(100);
        assertEquals("1x2", level.footerText.getText());
    }

    /** Swipes the only sheep of a tutorial level onto its spot. */
    private void solve(LevelScreen level) {
        Ground ground = level.board.ground;
        int[] sheep = null, spot = null;
        // The scan keeps the last sheep and the last spot it meets, so it is only meant for boards
        // with one of each.
        for (int i = 0; i < ground.grid.length; ++i) {
            for (int j = 0; j < ground.grid[i].length; ++j) {
                if (ground.grid[i][j] instanceof SheepWalker) sheep = new int[]{i, j};
                if (ground.grid[i][j] instanceof SheepSpot) spot = new int[]{i, j};
            }
        }
        // The swipe takes the sign of the difference on each axis: a sheep at (0, 2) and a spot at
        // (3, 2) give (1, 0).
        swipe(level, sheep[0], sheep[1], Integer.signum(spot[0] - sheep[0]), Integer.signum(spot[1] - sheep[1]));
    }

    @Test
    public void lastLevelOfAWorldGoesBackToTheGrid() {
        SaveManager.completeLevel(0, 0);
        for (int l = 0; l < 3; ++l) {
            SaveManager.completeLevel(1, l);
        }
        GameHost.tap(activity, GameHost.button(GameHost.screen(activity), "Play"));
        GameHost.tap(activity, ((WorldSelector) GameHost.screen(activity)).worldButtons[1]);
        GameHost.tap(activity, ((WorldScreen) GameHost.screen(activity)).levelButtons[3]);
        LevelScreen level = (LevelScreen) GameHost.screen(activity);
        // One filled spot plus the spot-filled event wins the level without swiping;
        // levelButtons[3] is the last of world 1's four levels.
        level.board.ground.endCount = 1;
        EventBus.post(GameEvent.GAME_NEW_SPOT_FILLED);
        GameHost.frames(100);
        // Winning world 1's last level marks the world complete and stores the achievement key for
        // world 2 in the backup.
        assertTrue(SaveManager.isWorldComplete(1));
        assertTrue(activity.getSharedPreferences("ACHIEV_BKP", android.content.Context.MODE_PRIVATE).contains("achiev_world_2"));
        GameHost.tap(activity, 32 + 305 + 75, 237 + 375 + 75);
        GameHost.frames(100);
        assertTrue(GameHost.screen(activity) instanceof WorldScreen);
    }

    @Test
    public void lostLevelOffersRestartAndTheResetButtonRebuildsTheBoard() {
        // A single move moves the sheep onto the red spot and leaves the count at 0.
        LevelScreen level = board(3, 1, 1, at(SHEEP, 0, 0), at(SPOT, 2, 0, -1, -1, GameColor.RED));
        swipe(level, 0, 0, 1, 0);
        Ground before = level.board.ground;
        // The point at scene (60, 58) hits the reset button, which builds a new Ground and puts
        // the count back to 1.
        GameHost.tap(activity, 10 + 50, 8 + 50);
        assertNotSame(before, level.board.ground);
        assertEquals("1", header(level));
        // Changes the count through updateMovesLeft and then posts the completion event without a
        // filled spot, which brings up the choice popup.
        level.board.updateMovesLeft(-1);
        EventBus.post(GameEvent.GAME_GROUND_COMPLETED);
        GameHost.settle();
        assertTrue(level.getChildScene() instanceof ChoicePopup);
        // This popup point closes the popup and restarts, so the count is 1 again.
        GameHost.tap(activity, 32 + 95 + 75, 237 + 375 + 75);
        GameHost.frames(100);
        assertNull(level.getChildScene());
        assertEquals("1", header(level));
    }

    @Test
    public void withTheUnlockerTheSkipButtonGoesOnAsAWinWould() {
        BillingStore.markPurchasedForTest(activity, UnlockerProduct.get().getProductId());
        SaveManager.completeLevel(0, 0);
        GameHost.tap(activity, GameHost.button(GameHost.screen(activity), "Play"));
        GameHost.tap(activity, ((WorldSelector) GameHost.screen(activity)).worldButtons[0]);
        // Level index 5 opens as "1x6"; skipping it goes to "1x7", as a win would.
        GameHost.tap(activity, ((WorldScreen) GameHost.screen(activity)).levelButtons[5]);
        LevelScreen level = (LevelScreen) GameHost.screen(activity);
        assertNotNull(level.skipButton);
        GameHost.tap(activity, level.skipButton);
        GameHost.frames(100);
        assertEquals("1x7", level.footerText.getText());
    }

    @Test
    public void tutorialCursorRunsBeforeTheBoardTakesTouches() {
        GameHost.tap(activity, GameHost.button(GameHost.screen(activity), "Play"));
        LevelScreen level = (LevelScreen) GameHost.screen(activity);
        Ground ground = level.board.ground;
        // The tutorial holds the ground busy from the start.
        assertTrue(ground.busy);
        GameHost.frames(700);
        assertTrue(hasCursor(ground));
        solve(level);
        // The solving swipe is made while the ground is busy, so it saves nothing.
        assertFalse(SaveManager.isLevelDone(SaveManager.loadWorldSave(0), 0));
        GameHost.frames(1000);
        // After 1700 ms in all the tutorial has ended: touches are taken and the cursor is gone.
        assertFalse(ground.busy);
        assertFalse(hasCursor(ground));
    }

    private static boolean hasCursor(Ground ground) {
        // Only direct children of the ground are checked, which is where the cursor is looked for.
        for (Entity child : ground.getChildren()) {
            if (child instanceof AnimationTarget
                    && ((AnimationTarget) child).getRegion() == TextureManager.getTexture(R.string.asset_cursor)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void debugResetButtonClearsProgress() throws Exception {
        // The first activity is taken down so that a new one can be built once the debuggable flag
        // is set.
        GameHost.controller.pause().stop().destroy();
        // With this flag set before the restart, the new main menu shows a "Reset" button.
        activity.getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
        activity = GameHost.start();
        GameHost.enterGame(activity);
        SaveManager.completeLevel(0, 0);
        GameHost.tap(activity, GameHost.button(GameHost.screen(activity), "Reset"));
        // After the reset, the save of world 0 reads as 0 even though level 0 had just been
        // completed.
        assertEquals(0, SaveManager.loadWorldSave(0));
    }
}
