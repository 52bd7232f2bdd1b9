package game;

import fr.norvatro.sheep.R;

/**
 * A button on a texture whose tiles are its frames: normal, pressed and, when the texture has a
 * third tile, disabled. It may hold a label and an icon. A tap, pressed and released on it while
 * it is enabled, clicks it.
 */
public class Button extends AnimationTarget implements ClickListener {

    protected EventId       eventId;
    protected ClickListener clickListener;
    private SpriteRegion    texture;
    private final float     baseY;
    private boolean         enabled = true;
    private boolean         pressed;
    private AnimationTarget icon;

    public Button(float x, float y, int textureId, ClickListener clickListener) {
        super(x, y, TextureManager.getTexture(textureId), GameApp.getCurrentActivity().getVertexBufferManager());
        this.texture = TextureManager.getTexture(textureId);
        this.clickListener = clickListener;
        this.baseY = y;
        updateFrame();
    }

    public void setClickListener(ClickListener clickListener) { this.clickListener = clickListener; }

    /** Shows another texture, keeping the button's size. */
    public void setTexture(SpriteRegion texture) {
        this.texture = texture;
        updateFrame();
    }

    public float getBaseY() { return baseY; }

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        pressed = false;
        updateFrame();
    }

    /** A label centred on the button's width, from x. */
    public void setLabel(float x, float y, String text, int fontId, int fontSize) {
        setLabel(x, y, getWidth() - x, text, fontId, fontSize);
    }

    public void setLabel(float x, float y, float width, String text, int fontId, int fontSize) {
        attachChild(new TextLabel(x, y, FontManager.getFont(fontId, fontSize), text,
                new TextStyle(TextWrap.NONE, width, Alignment.CENTER),
                GameApp.getCurrentActivity().getVertexBufferManager()));
    }

    /** Puts an icon on the button in place of the last one. */
    public void setSprite(AnimationTarget icon) {
        if (this.icon != null) {
            this.icon.detachSelf();
        }
        this.icon = icon;
        attachChild(icon);
    }

    /** Shows the button on the scene and lets it take the scene's touches. */
    public void setScene(Scene scene) {
        scene.attachChild(this);
        scene.registerTouchArea(this);
    }

    @Override
    public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
        if (!enabled) {
            return false;
        }
        if (event.isDown()) {
            pressed = true;
        } else if (event.isUp() && pressed) {
            pressed = false;
            if (localX >= 0 && localY >= 0 && localX < getWidth() && localY < getHeight()) {
                onClick(this, localX, localY);
            }
        } else if (event.isCancelled()) {
            pressed = false;
        }
        updateFrame();
        return true;
    }

    @Override
    public void onClick(TouchArea touchArea, float x, float y) {
        if (eventId != null) {
            EventBus.post(eventId);
        } else if (clickListener != null) {
            clickListener.onClick(touchArea, x, y);
        }
        SfxManager.playSound(R.string.asset_sfx_click);
    }

    private void updateFrame() {
        if (texture instanceof TileSheet) {
            TileSheet frames = (TileSheet) texture;
            int frame = !enabled ? 2 : (pressed ? 1 : 0);
            setRegion(frames.getRegion(frame < frames.getTileCount() ? frame : 0));
        } else {
            setRegion(texture);
        }
    }
}
