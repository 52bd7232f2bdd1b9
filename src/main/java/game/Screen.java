package game;

/**
 * A scene that lives on the activity's screen stack. The stack drives it through show, hide,
 * suspend, resume and destroy; a switch through onEnter and onLeave. Each goes down one chain to
 * the hooks subclasses override, so a screen that leaves the stack always reaches onDestroy.
 */
public class Screen extends Scene {

    public void show() { onEnter(); }
    public void hide() { onExit(); }
    public void suspend() { onPause(); }
    public void resume() { onResume(); }
    public void destroy() { onLeave(); }

    /** Run when the activity comes back to the front, so the screen can show what changed meanwhile. */
    public void refresh() { onRefresh(); }

    public void onEnter() { onShow(); }
    public void onLeave() { onDestroy(); }

    public void onShow() { }
    public void onExit() { }
    public void onPause() { }
    public void onResume() { }
    public void onDestroy() { }
    protected void onRefresh() { }
}
