/*
 * Engine rules checked without an activity. Each test drives a Scene, Screen or Entity directly,
 * feeding touches as TouchEvents and time as update calls with explicit seconds. Callbacks append
 * strings to a shared log, and the test then compares that log with the expected order.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Rules the engine's jobs rest on: touch routing, the screen lifecycle chain, one-shot timers and
 * the end of a move.
 */
public class EngineRulesTest {

    /**
     * JUnit makes a new instance for each test, so this log starts empty in each one.
     */
    private final List<String> log = new ArrayList<String>();

    /**
     * A 100 by 100 area that logs its name, down or up, and the touch's x measured from its own
     * left edge; returning true claims the touch.
     */
    private class Area extends Entity {
        final String name;

        Area(String name, float x, float y) {
            super(x, y);
            this.name = name;
            setSize(100, 100);
        }

        @Override
        public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
            log.add(name + (event.isDown() ? " down " : " up ") + (int) localX);
            return true;
        }
    }

    private class Dialog extends Entity implements ClickListener {
        @Override
        public void onClick(TouchArea touchArea, float x, float y) {
            log.add("dialog clicked");
        }
    }

    /**
     * below spans x 0 to 100, above spans 50 to 150, and hidden spans 0 to 100 but is invisible
     * and newest. The down at 60 skips hidden and goes to above, at local 60-50=10. The up at 300
     * hits no area, yet it follows the down to above at 250. A touch at 500,500 hits nothing, so
     * the call returns false.
     */
    @Test
    public void touchGoesToTheNewestShownAreaAndItsUpFollows() {
        Scene scene = new Scene();
        Area below = new Area("below", 0, 0);
        Area above = new Area("above", 50, 0);
        Area hidden = new Area("hidden", 0, 0);
        for (Area area : new Area[]{below, above, hidden}) {
            scene.attachChild(area);
            scene.registerTouchArea(area);
        }
        hidden.setVisible(false);
        scene.onSceneTouchEvent(new TouchEvent(TouchEvent.ACTION_DOWN, 60, 10));
        scene.onSceneTouchEvent(new TouchEvent(TouchEvent.ACTION_UP, 300, 10));
        scene.onSceneTouchEvent(new TouchEvent(TouchEvent.ACTION_DOWN, 10, 10));
        assertEquals(List.of("above down 10", "above up 250", "below down 10"), log);
        assertFalse(scene.onSceneTouchEvent(new TouchEvent(TouchEvent.ACTION_DOWN, 500, 500)));
    }

    /**
     * The down and up at 10,10 lie on the screen button, but the dialog takes them as one click.
     * The dialog's button, registered on the scene, still gets its own down. After
     * restoreParentScene, the screen button takes touches again.
     */
    @Test
    public void whileAPopupShowsOnlyItsOwnAreasAndItselfTakeTouches() {
        Scene scene = new Scene();
        Area screenButton = new Area("screen", 0, 0);
        scene.attachChild(screenButton);
        scene.registerTouchArea(screenButton);
        Dialog dialog = new Dialog();
        Area dialogButton = new Area("dialog button", 200, 200);
        dialog.attachChild(dialogButton);
        scene.registerTouchArea(dialogButton);
        scene.setChildScene(dialog);

        scene.onSceneTouchEvent(new TouchEvent(TouchEvent.ACTION_DOWN, 10, 10));
        scene.onSceneTouchEvent(new TouchEvent(TouchEvent.ACTION_UP, 10, 10));
        scene.onSceneTouchEvent(new TouchEvent(TouchEvent.ACTION_DOWN, 210, 210));
        assertEquals(List.of("dialog clicked", "dialog button down 10"), log);

        scene.restoreParentScene();
        scene.onSceneTouchEvent(new TouchEvent(TouchEvent.ACTION_DOWN, 10, 10));
        assertEquals("screen down 10", log.get(2));
    }

    /**
     * Each entry point reaches exactly one hook; calling onLeave or onEnter directly gives destroy
     * and show.
     */
    @Test
    public void everyWayOffTheStackReachesOnDestroy() {
        class Recorder extends Screen {
            @Override public void onShow() { log.add("show"); }
            @Override public void onExit() { log.add("exit"); }
            @Override public void onResume() { log.add("resume"); }
            @Override public void onPause() { log.add("pause"); }
            @Override public void onDestroy() { log.add("destroy"); }
        }
        Recorder popped = new Recorder();
        popped.show();
        popped.hide();
        popped.suspend();
        popped.resume();
        popped.destroy();
        new Recorder().onLeave();
        new Recorder().onEnter();
        assertEquals(List.of("show", "exit", "pause", "resume", "destroy", "destroy", "show"), log);
    }

    /**
     * At 0.1 s a tick, the Timer fires on tick 1, the DelayTimer on tick 3 and the task on tick 5,
     * and none fires again within ten ticks. After restart and start, two more ticks fire the task
     * a fourth time.
     */
    @Test
    public void oneShotTimersFireOnceAndCanBeArmedAgain() {
        Entity node = new Entity();
        DelayedTask task = new DelayedTask(0.5f, t -> log.add("task"));
        node.registerUpdateHandler(task);
        node.registerUpdateHandler(new Timer(0.1f, t -> log.add("timer")));
        node.registerUpdateHandler(new DelayTimer(0.3f, t -> log.add("delay")));
        for (int i = 0; i < 10; ++i) {
            node.update(0.1f);
        }
        assertEquals(List.of("timer", "delay", "task"), log);
        task.restart(0.2f);
        task.start();
        node.update(0.1f);
        node.update(0.1f);
        assertEquals(4, log.size());
    }

    /**
     * At 0.5 s the x lies strictly between 50 and 100, so the ease runs ahead of linear. By 1.1 s
     * the move has ended at 100,50, and the later update logs no second end.
     */
    @Test
    public void moveEndsAtItsTargetOnceAndLeavesTheEntity() {
        Entity node = new Entity();
        node.addModifier(new MoveAnimation(1.0f, 0, 100, 0, 50, MoveEase.getInstance()) {
            @Override
            protected void onAnimationEnd(Entity entity) {
                super.onAnimationEnd(entity);
                log.add("end " + (int) entity.getX() + "," + (int) entity.getY());
            }
        });
        node.update(0.5f);
        assertTrue(node.getX() > 50 && node.getX() < 100);
        node.update(0.6f);
        node.update(0.5f);
        assertEquals(List.of("end 100,50"), log);
    }
}
