package game;

/**
 * The thing a touch clicked; listeners tell clicked things apart by tag.
 */
public interface Touchable {
    int getTag();
}
