/*
 * Level-select screen for one world, with up to 24 numbered buttons laid out in rows of four. Each
 * button shows a full or empty star from the world's save data. A button is enabled when it is the
 * first level, when the unlocker product is purchased, or when hasAllLevelsBelow holds for its
 * index. Touching a button posts MENU_ON_LEVEL with the button's zero-based index as its tag.
 * Button states are set in the constructor and recomputed on resume and refresh.
 */
package game;

import fr.norvatro.sheep.R;

public class WorldScreen extends BaseMenuScreen
                            implements TouchListener {
    protected final int worldIndex;
    protected MenuButton[] levelButtons;

    public WorldScreen(int levelCount, int worldIndex) {
        this.worldIndex     = worldIndex;
        // Twenty-four levels make at most 6 rows of 4.
        DebugLog.assertFalse(levelCount > 24, "Too many levels to show.");
        Font    font    = FontManager.getFont(R.string.asset_font_default, 60);
        TextLabel       label       = new TextLabel(20.0f, 25.0f,
                font, Strings.format(R.string.world_title, worldIndex + 1),
                GameApp.getCurrentActivity().getVertexBufferManager());

        attachChild(label);

        // Integer division rounds up here: 10 levels give (9 / 4) + 1 = 3 rows, and 0 levels still
        // give 1 row, because (-1) / 4 is 0 in Java.
        final int       rows        = (levelCount - 1) / 4 + 1;
        // This uses integer arithmetic. For 3 rows, (904 - 450) / 4 = 113 after truncation, plus
        // 120, puts the first row at y 233.
        float           margin      = (904 - rows * 150) / (rows + 1) + 120;
        // This works out to margin + 30, the distance from one row to the next: 263 for 3 rows.
        float           rowMargin   = margin - 120.0f + 125.0f + 25.0f;

        int             columns     = (levelCount > 4) ? 4 : levelCount;
        // With 4 columns, 614 - 500 leaves 114. That is split into 5 gaps by integer division,
        // giving a padding of 22 and a column step of 147.
        int             available   = (614 - columns * 125);
        float           padding     = available / (columns + 1);
        float           columnStep  = padding + 125.0f;
        float           x           = padding;

        long            saveData    = SaveManager.loadWorldSave(worldIndex);
        boolean         unlocked    = UnlockerProduct.get().isPurchased();
        levelButtons
                = new MenuButton[levelCount];

        for (int i = 0; i < levelCount; ++i) {
            MenuButton  button      = createLevelButton(x, margin, i);
            // Level 0 is always enabled; the others need a purchase or every earlier level
            // completed.
            boolean     enabled     = i == 0
                                    || unlocked
                                    || SaveManager
                                        .hasAllLevelsBelow(saveData, i);
            button.setEnabled(enabled);
            if (SaveManager.isLevelDone(saveData, i)) {
                button.setSprite(
                        TextureManager.createSprite(R.string.asset_star_full,
                            37.5f, 87.5f, 50.0f, 50.0f));
            } else {
                button.setSprite(
                        TextureManager.createSprite(R.string.asset_star_empty,
                                37.5f, 87.5f, 50.0f, 50.0f));
            }
            button.setScene(this);
            levelButtons[i]
                = button;

            // After every fourth button, the layout moves down one row step and returns to the
            // left padding.
            if (i % 4 == 3) {
                margin      += rowMargin;
                x           = padding;
            } else {
                x           += columnStep;
            }
        }
    }

    @Override
    public void onTouch(Touchable touchable, float x, float y) {
        // The tag is the zero-based index set by createLevelButton.
        EventBus.post(GameEvent.MENU_ON_LEVEL, touchable.getTag());
    }

    protected MenuButton createLevelButton(float x, float y, int index) {
        MenuButton          button      = new MenuButton(x, y,
                                                    R.string.asset_default_btn,
                                                    this);
        // The size of 125 matches the button width and height the layout above assumes.
        button.setSize(125.0f, 125.0f);
        button.setLabel(0f, 22.5f, String.valueOf(index + 1),
                R.string.asset_font_default, 60);
        button.setTag(index);
        return button;
    }

    /**
     * This repeats the constructor's enable and star logic, so the two must change together.
     */
    protected void refreshLevelButtons() {
        long            saveData    = SaveManager.loadWorldSave(worldIndex);
        boolean         unlocked    = UnlockerProduct.get().isPurchased();
        for (int i = 0; i < levelButtons.length; ++i) {
            MenuButton      button          = levelButtons[i];
            // Each button is moved back to its base y before its state is re-evaluated.
            button.setY(button.getBaseY());
            boolean         enabled         = i == 0
                                            || unlocked
                                            || SaveManager
                                                .hasAllLevelsBelow(saveData, i);
            button.setEnabled(enabled);
            if (SaveManager.isLevelDone(saveData, i)) {
                button.setSprite(
                        TextureManager.createSprite(R.string.asset_star_full,
                                37.5f, 87.5f, 50.0f, 50.0f));
            } else {
                button.setSprite(
                        TextureManager.createSprite(R.string.asset_star_empty,
                                37.5f, 87.5f, 50.0f, 50.0f));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLevelButtons();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        refreshLevelButtons();
    }
}
