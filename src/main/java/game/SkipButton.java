/*
 * Small skip button at (399, 8) with a skip icon, set on a given scene. Clicks post the skip-level
 * event.
 */
package game;

import fr.norvatro.sheep.R;

public class SkipButton extends Button {

    public static SkipButton create(Scene target) {
        // assertFalse fails when its condition is true. So this fails when the unlocker is not
        // purchased, but only while the log level is 0 or 1.
        DebugLog.assertFalse(!UnlockerProduct.get().isPurchased(), "Unlocker must be purchased to show this button");

        SkipButton skipButton = new SkipButton(399, 8);
        skipButton.setSize(105, 105);

        skipButton.setScene(target);

        return skipButton;
    }

    protected SkipButton(float x, float y) {
        super(x, y, R.string.asset_small_btn, new SkipClickHandler());

        AnimationTarget skipIcon = TextureManager.createSprite(R.string.asset_skip_icon, 15, 15, 75, 75);
        attachChild(skipIcon);
    }

}
