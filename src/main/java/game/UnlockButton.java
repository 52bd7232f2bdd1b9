/*
 * Small unlock button at (405, 8) with an unlock icon, set on a given scene; clicks start the
 * unlocker purchase.
 */
package game;

import fr.norvatro.sheep.R;

public class UnlockButton extends Button {

    public static UnlockButton create(Scene target) {
        UnlockButton unlockButton = new UnlockButton(405, 8);
        // 105 by 105, with the icon inset 15 on each side: 15 + 75 + 15 = 105.
        unlockButton.setSize(105, 105);

        unlockButton.setScene(target);

        return unlockButton;
    }

    protected UnlockButton(float x, float y) {
        super(x, y, R.string.asset_small_btn, new UnlockClickHandler());

        AnimationTarget unlockIcon = TextureManager.createSprite(R.string.asset_unlock_icon, 15, 15, 75, 75);
        attachChild(unlockIcon);
    }

}
