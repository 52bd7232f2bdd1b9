/*
 * Starts the game activity through GameHost under Robolectric and prints the class name of the
 * screen it shows, then that screen's entity tree. print walks the tree depth first, and describe
 * picks which nodes get a line: labels and buttons, each with scene position, size and a hidden
 * mark.
 */
package game;

import fr.norvatro.sheep.MainGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game as the host would and prints what the screen holds. Run it with
 * `mvn -q test -Dtest=StartGame` (surefire does not pick it by default).
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() {
        MainGameActivity activity = GameHost.start();
        Screen screen = GameHost.screen(activity);
        System.out.println("Current screen: " + screen.getClass().getSimpleName());
        print(screen, "  ");
    }

    private static void print(Entity node, String indent) {
        for (Entity child : node.getChildren()) {
            String what = describe(child);
            if (what != null) {
                System.out.println(indent + what + " at (" + child.getSceneX() + ", " + child.getSceneY() + ") size "
                        + child.getWidth() + "x" + child.getHeight() + (child.isVisible() ? "" : " [hidden]"));
            }
            // Recurses even when describe gave null, so labels and buttons inside unprinted
            // containers still appear, two spaces deeper per level.
            print(child, indent + "  ");
        }
    }

    private static String describe(Entity node) {
        if (node instanceof TextLabel) {
            return "Label \"" + ((TextLabel) node).getText().replace("\n", " ") + "\"";
        }
        if (node instanceof Button) {
            String icons = "";
            for (Entity child : node.getChildren()) {
                // Button children are left out of the icon list because the recursion prints them
                // on their own line.
                if (child instanceof AnimationTarget && !(child instanceof Button)) {
                    icons += " icon " + asset((AnimationTarget) child);
                }
            }
            return node.getClass().getSimpleName() + " [" + asset((Button) node) + icons + "]";
        }
        return null;
    }

    /**
     * Gives "?" when the sprite has no region, the region has no texture, or the texture's source
     * is not an asset stream.
     */
    private static String asset(AnimationTarget sprite) {
        Texture texture = sprite.getRegion() == null ? null : sprite.getRegion().getTexture();
        return texture != null && texture.getSource() instanceof AssetStreamSource
                ? ((AssetStreamSource) texture.getSource()).path : "?";
    }
}
