package game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A positioned node of the scene graph with children, update handlers and modifiers. Positions are
 * relative to the parent; nothing is drawn, but the node keeps what a renderer would need.
 * Its lists are copy-on-write, because the frame loop, touch dispatch and event observers reach
 * the graph from different threads.
 */
public class Entity implements InputListener, TouchArea {

    private float           x;
    private float           y;
    private float           width;
    private float           height;
    private float           scaleX      = 1.0f;
    private float           scaleY      = 1.0f;
    private float           rotation;
    private boolean         visible     = true;
    private int             tag;
    private int             layer;
    private RgbColor        tint        = RgbColor.DEFAULT;
    private Entity          parent;
    private final ChildList children    = new ChildList();
    private final List<DelayedTask>       updateHandlers = new CopyOnWriteArrayList<DelayedTask>();
    private final List<AnimationModifier> modifiers      = new CopyOnWriteArrayList<AnimationModifier>();

    public Entity() {
    }

    public Entity(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() { return x; }
    public float getY() { return y; }
    public void setX(float x) { this.x = x; }
    public void setY(float y) { this.y = y; }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getWidth() { return width; }
    public float getHeight() { return height; }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setScale(float scale) { setScaleX(scale); setScaleY(scale); }
    public void setScaleX(float scaleX) { this.scaleX = scaleX; }
    public void setScaleY(float scaleY) { this.scaleY = scaleY; }
    public void setRotation(float rotation) { this.rotation = rotation; }

    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }

    @Override
    public int getTag() { return tag; }
    public void setTag(int tag) { this.tag = tag; }

    /** Lower layers come first once layout() sorts the children. */
    public void setLayer(int layer) { this.layer = layer; }

    public void setColor(RgbColor color) { this.tint = color; }
    public void setColor(float red, float green, float blue, float alpha) { setColor(new RgbaColor(red, green, blue, alpha)); }
    public RgbColor getTint() { return tint; }

    /*
     *** Children
     */

    /** Attaching a node that already has a parent moves it here. */
    public void attachChild(Entity child) {
        if (child.parent != null) {
            child.parent.children.remove(child);
        }
        child.parent = this;
        children.add(child);
    }

    public Entity getParent() { return parent; }
    public ChildList getChildren() { return children; }

    public void detachSelf() {
        if (parent != null) {
            parent.children.remove(this);
            parent = null;
        }
    }

    public void removeAllChildren() {
        for (Entity child : children) {
            child.parent = null;
        }
        children.clear();
    }

    /** Detaches the node and runs its removal hook. */
    public void dispose() {
        detachSelf();
        onRemoved();
    }

    /** Hook run by dispose(). */
    protected void onRemoved() {
    }

    /** Orders the children by layer, keeping the order of equal layers. */
    public void layout() {
        List<Entity> sorted = new ArrayList<Entity>(children);
        Collections.sort(sorted, new Comparator<Entity>() {
            @Override
            public int compare(Entity a, Entity b) { return Integer.compare(a.layer, b.layer); }
        });
        children.clear();
        children.addAll(sorted);
    }

    /*
     *** Frame updates
     */

    public void registerUpdateHandler(DelayedTask handler) { updateHandlers.add(handler); }
    public void unregisterUpdateHandler(DelayedTask handler) { updateHandlers.remove(handler); }
    public void addModifier(AnimationModifier modifier) { modifiers.add(modifier); }
    public void clearModifiers() { modifiers.clear(); }

    /** Advances this node and its children by one frame of dt seconds. */
    public void update(float dt) {
        for (DelayedTask handler : updateHandlers) {
            handler.onUpdate(dt);
        }
        for (AnimationModifier modifier : modifiers) {
            if (modifier.onUpdate(dt, this)) {
                modifiers.remove(modifier);
            }
        }
        onUpdate(dt);
        for (Entity child : children) {
            child.update(dt);
        }
    }

    /** Per-frame hook for subclasses. */
    protected void onUpdate(float dt) {
    }

    /*
     *** Touch
     */

    public float getSceneX() { return parent == null ? x : parent.getSceneX() + x; }
    public float getSceneY() { return parent == null ? y : parent.getSceneY() + y; }

    /** True while this node and its parents up to root are visible. */
    public boolean isShownIn(Entity root) {
        for (Entity node = this; node != null; node = node.parent) {
            if (!node.visible) {
                return false;
            }
            if (node == root) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean acceptsTouch(float sceneX, float sceneY) {
        float[] local = toLocal(sceneX, sceneY);
        return local[0] >= 0 && local[1] >= 0 && local[0] < width && local[1] < height;
    }

    @Override
    public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
        return false;
    }

    @Override
    public float[] toLocal(float sceneX, float sceneY) {
        return new float[]{sceneX - getSceneX(), sceneY - getSceneY()};
    }

    @Override
    public float[] toGlobal(float localX, float localY) {
        return new float[]{localX + getSceneX(), localY + getSceneY()};
    }
}
