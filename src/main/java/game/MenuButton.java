package game;

/**
 * A button of the menus; its click reaches a TouchListener.
 */
public class MenuButton extends Button {
    public MenuButton(float x, float y, int textureId, TouchListener listener) {
        super(x, y, textureId, listener);
    }
}
