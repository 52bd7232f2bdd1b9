package game;

/**
 * A button of the level screen; its click reaches a ButtonListener.
 */
public class SpriteButton extends Button {
    public SpriteButton(float x, float y, int textureId, ButtonListener listener) {
        super(x, y, textureId, listener);
    }
}
