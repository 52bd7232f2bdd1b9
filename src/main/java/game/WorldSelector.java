package game;

import fr.norvatro.sheep.R;

/**
 * The menu of worlds, one button a world. A world's star is full when it is complete, half when
 * it is started and empty otherwise. A tap posts MENU_ON_WORLD with the world's index.
 */
public class WorldSelector extends BaseMenuScreen implements TouchListener {

    protected final MenuButton[] worldButtons;

    public WorldSelector(int worldCount) {
        worldButtons = new MenuButton[worldCount];
        for (int i = 0; i < worldCount; ++i) {
            MenuButton button = new MenuButton(107.0f, 180.0f + i * 170.0f, R.string.asset_default_btn, this);
            button.setSize(400.0f, 150.0f);
            button.setLabel(0f, 45.0f, Strings.format(R.string.world_title, i + 1), R.string.asset_font_default, 60);
            button.setTag(i);
            button.setScene(this);
            worldButtons[i] = button;
        }
        refreshStars();
    }

    @Override
    public void onTouch(Touchable touchable, float x, float y) {
        EventBus.post(GameEvent.MENU_ON_WORLD, touchable.getTag());
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshStars();
    }

    protected void refreshStars() {
        for (int i = 0; i < worldButtons.length; ++i) {
            int star = SaveManager.isWorldComplete(i) ? R.string.asset_star_full
                     : SaveManager.loadWorldSave(i) != 0 ? R.string.asset_star_half
                     : R.string.asset_star_empty;
            worldButtons[i].setSprite(TextureManager.createSprite(star, 330.0f, 50.0f, 50.0f, 50.0f));
        }
    }
}
