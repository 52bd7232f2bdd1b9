package game;

/**
 * The click callback of buttons and popups; x and y are local to the clicked thing.
 */
public interface ClickListener {
    void onClick(TouchArea touchArea, float x, float y);
}
