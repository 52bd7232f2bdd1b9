package game;

import fr.norvatro.sheep.R;

/**
 * Screen base with a background and a settings button that opens the settings popup. While the
 * unlocker is not bought, it also holds the unlock button.
 */
public class SettingsMenu extends SavedStateGroup {

    public SettingsMenu(int backgroundId) {
        attachChild(TextureManager.createSprite(backgroundId, 0, 0, 614, 1024));

        Button settings = new Button(504, 8, R.string.asset_small_btn, (area, x, y) -> SettingsPopup.show(this));
        settings.setSize(105, 105);
        settings.setSprite(TextureManager.createSprite(R.string.asset_settings_icon, 15, 15, 75, 75));
        settings.setScene(this);

        if (!hasUnlockerWithoutButton()) {
            UnlockButton.create(this);
        }
    }

    /** True once the unlocker is bought: no unlock button, and the skip button may show. */
    protected boolean hasUnlockerWithoutButton() {
        return UnlockerProduct.get().isPurchased();
    }
}
