/*
 * Shared base for menu screens that adds three cloud lines over the menu background. The cloud
 * array is static and created lazily when the first such screen enters, so every menu screen
 * shares the same cloud objects. Later enters and resumes reset those clouds, until clearClouds
 * drops the array and the next placement builds a new one.
 */
package game;

import fr.norvatro.sheep.R;

public class BaseMenuScreen extends SettingsMenu {
    private static SheepLine[] clouds;

    private static final SheepLine[] createClouds() {
        // Only the null check in placeClouds guards this, so calling it again while clouds exist
        // would trip the assertion.
        DebugLog.assertFalse(clouds != null, "Should be initialized once!");
        SheepLine[]     clouds      = new SheepLine[3];

        for (int i = 0; i < clouds.length; ++i) {
            // Cloud i gets 1024 - (i+1)*146.66667 and 1024 - i*146.66667: about 877.33 and 1024
            // for i = 0, and 584 and 730.67 for i = 2.
            clouds[i]               = new SheepLine(1024.0f - (i + 1) * 146.66667f,
                    1024.0f - i * 146.66667f);
            clouds[i].setLayer(-9);
        }

        return clouds;
    }

    public static final void clearClouds() {
        clouds      = null;
    }

    public BaseMenuScreen() {
        super(R.string.asset_menu_bg);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        placeClouds();
    }

    @Override
    public void onResume() {
        super.onResume();
        placeClouds();
    }

    private final void placeClouds() {
        if (clouds == null) {
            clouds  = createClouds();
        } else {
            updateClouds();
        }
        // The same instances are attached to whichever screen is entering, because they are
        // shared.
        for (SheepLine cloud : clouds) {
            attachChild(cloud);
        }
        layout();
    }

    private static final void updateClouds() {
        for (SheepLine cloud : clouds) {
            cloud.reset();
        }
    }
}
