package game;

import fr.norvatro.sheep.R;

/**
 * The gift button of the main menu. Its texture follows the reward service's button state and it
 * hides while that state is invisible; the service refreshes it through its ButtonDelegate.
 */
public class GiftButton extends Button implements ButtonDelegate {

    public static GiftButton create(Screen menu) {
        GiftButton button = new GiftButton(504, 123);
        button.setSize(105, 105);
        button.setScene(menu);
        ButtonControls.setButtonDelegate(button);
        button.onButtonNeedsUpdate();
        return button;
    }

    protected GiftButton(float x, float y) {
        super(x, y, R.string.asset_giftiz_normal, new GiftizClickHandler());
    }

    /** Shows the service's current button state. */
    @Override
    public void onButtonNeedsUpdate() {
        ButtonState state = ButtonControls.getButtonStatus(GameApp.getCurrentActivity());
        setVisible(state != ButtonState.ButtonInvisible);
        int texture = state == ButtonState.ButtonBadge ? R.string.asset_giftiz_badge
                    : state == ButtonState.ButtonWarning ? R.string.asset_giftiz_warning
                    : R.string.asset_giftiz_normal;
        setTexture(TextureManager.getTexture(texture));
    }
}
