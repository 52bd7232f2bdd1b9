package game;

import java.util.List;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The root of what the engine shows. It routes touches to its registered touch areas, newest
 * first, then to its input listeners. A child scene is a popup shown over it: while one shows,
 * only the touch areas inside the popup take touches, and a tap on nothing clicks the popup itself.
 * Popups shown over a popup stack up; restoreParentScene goes back to the one below.
 */
public class Scene extends Entity {

    private final List<Entity>        touchAreas      = new CopyOnWriteArrayList<Entity>();
    private final List<InputListener> inputListeners  = new CopyOnWriteArrayList<InputListener>();
    private final Stack<Entity>       childScenes     = new Stack<Entity>();
    private InputListener             captured;
    private boolean                   inputEnabled    = true;
    private boolean                   touchable       = true;
    private boolean                   backgroundEnabled = true;

    public void setBackgroundEnabled(boolean enabled) { backgroundEnabled = enabled; }
    public void setInputEnabled(boolean enabled) { inputEnabled = enabled; }
    public void setTouchable(boolean touchable) { this.touchable = touchable; }

    public void registerTouchArea(Entity area) { touchAreas.add(area); }
    public void unregisterTouchArea(Entity area) { touchAreas.remove(area); }

    /** Listeners added twice are kept once. */
    public void addInputListener(InputListener listener) {
        if (!inputListeners.contains(listener)) {
            inputListeners.add(listener);
        }
    }

    /** Shows a popup over this scene, attaching it here unless it already has a parent. */
    public void setChildScene(Entity popup) {
        childScenes.push(popup);
        if (popup.getParent() == null) {
            attachChild(popup);
        }
    }

    /** The popup shown on top, or null. */
    public Entity getChildScene() {
        return childScenes.isEmpty() ? null : childScenes.peek();
    }

    /** Drops every popup shown over this scene. */
    public void clearChildScene() {
        while (!childScenes.isEmpty()) {
            childScenes.pop().detachSelf();
        }
    }

    /** Goes back from the top popup to the one below it, or to the scene itself. */
    public void restoreParentScene() {
        if (!childScenes.isEmpty()) {
            childScenes.pop();
        }
    }

    /**
     * A down picks the listener that takes the touch; the moves, up and cancel that follow go to
     * that same listener.
     */
    public boolean onSceneTouchEvent(TouchEvent event) {
        if (!event.isDown()) {
            InputListener target = captured;
            if (event.getAction() != TouchEvent.ACTION_MOVE) {
                captured = null;
            }
            return target != null && deliver(target, event);
        }
        captured = null;
        if (!touchable) {
            return false;
        }
        Entity popup = getChildScene();
        Entity root = popup != null ? popup : this;
        for (int i = touchAreas.size() - 1; i >= 0; --i) {
            Entity area = touchAreas.get(i);
            if (area.isShownIn(root) && area.acceptsTouch(event.getX(), event.getY())
                    && deliver(area, event)) {
                captured = area;
                return true;
            }
        }
        if (popup != null) {
            captured = popup;
            return true;
        }
        if (inputEnabled) {
            for (InputListener listener : inputListeners) {
                if (listener.acceptsTouch(event.getX(), event.getY()) && deliver(listener, event)) {
                    captured = listener;
                    return true;
                }
            }
        }
        return false;
    }

    private boolean deliver(InputListener target, TouchEvent event) {
        if (target == getChildScene() && target instanceof ClickListener) {
            // A tap on a popup outside its buttons clicks the popup.
            if (event.isUp()) {
                float[] local = target.toLocal(event.getX(), event.getY());
                ((ClickListener) target).onClick((Entity) target, local[0], local[1]);
            }
            return true;
        }
        float[] local = target.toLocal(event.getX(), event.getY());
        return target.onAreaTouched(event, local[0], local[1]);
    }
}
