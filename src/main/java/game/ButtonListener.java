package game;

/**
 * The click callback under the name the level screen uses.
 */
public interface ButtonListener extends ClickListener {
    void onButtonClicked(TouchButton button, float x, float y);

    @Override
    default void onClick(TouchArea touchArea, float x, float y) {
        onButtonClicked(touchArea, x, y);
    }
}
