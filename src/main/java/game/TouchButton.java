package game;

/**
 * The clicked thing as a ButtonListener sees it.
 */
public interface TouchButton extends Touchable {
}
