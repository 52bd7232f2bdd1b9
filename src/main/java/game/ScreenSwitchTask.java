/*
 * When run, replaces the top screen of the activity's scene stack with a new one, calling onLeave
 * on the old screen and onEnter on the new one before the controller shows it.
 */
package game;

import fr.norvatro.sheep.MainGameActivity;

public class ScreenSwitchTask implements Runnable {
    final MainGameActivity activity;
    private final Screen screen;

    public ScreenSwitchTask(MainGameActivity activity, Screen screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public void run() {
        // With one screen or none the task does nothing, so the bottom screen is never replaced.
        if (MainGameActivity.getSceneStack(activity).size() > 1) {
            MainGameActivity.getSceneStack(activity).pop().onLeave();
            MainGameActivity.getSceneStack(activity).push(screen);
            MainGameActivity.getSceneStack(activity).peek().onEnter();
            MainGameActivity.getController(activity).setScene(MainGameActivity.getSceneStack(activity).peek());
        }
    }
}
