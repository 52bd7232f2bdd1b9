package game;

/**
 * The click callback under the name the menu listeners use.
 */
public interface TouchListener extends ClickListener {
    void onTouch(Touchable touchable, float x, float y);

    @Override
    default void onClick(TouchArea touchArea, float x, float y) {
        onTouch(touchArea, x, y);
    }
}
