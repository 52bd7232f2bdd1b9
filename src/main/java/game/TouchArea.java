package game;

/**
 * The clicked thing as a ClickListener sees it; it is also a Touchable and a TouchButton, so every
 * form of the click callback gets the same object.
 */
public interface TouchArea extends TouchButton {
}
