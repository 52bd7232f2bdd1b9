/*
 * Two-button confirmation popup built on Popup. show clears the screen's child scene and builds
 * the message, title, both icon buttons and the dismiss event. It then sets the popup as the
 * screen's child scene. Each button carries a tag, 1 for left and 2 for right, so the single
 * onClick can tell them apart. A button marked as closing closes the popup before its event is
 * posted. A click from any other tag closes the popup and posts the dismiss event.
 */
package game;

import fr.norvatro.sheep.R;

public class ChoicePopup extends Popup {

    protected Button         leftButton;
    protected EventId        leftAction;
    protected boolean        leftIsClose;

    protected Button         rightButton;
    protected EventId        rightAction;
    protected boolean        rightIsClose;

    protected ChoicePopup(Screen screen) {
        super(screen);
    }

    /*
     *** Factory
     */

    public static ChoicePopup show(Screen screen,
                                   int titleId,
                                   int messageId,
                                   EventId dismissAction,
                                   int buttonLeftIconId,
                                   EventId buttonLeftAction,
                                   boolean buttonLeftIsClose,
                                   int buttonRightIconId,
                                   EventId buttonRightAction,
                                   boolean buttonRightIsClose)

    {
        // Clears the screen's current child scene before the new popup is built and set in its
        // place.
        screen.clearChildScene();

        // Create the popup scene
        ChoicePopup popupScene = new ChoicePopup(screen);
        popupScene.addMessage(Strings.getString(messageId));
        popupScene.addTitle(Strings.getString(titleId));
        popupScene.addLeftButton(buttonLeftIconId, buttonLeftAction, buttonLeftIsClose);
        popupScene.addRightButton(buttonRightIconId, buttonRightAction, buttonRightIsClose);
        // A null dismissAction is allowed: the default branch of onClick and Popup.dismiss both
        // skip posting when it is null.
        popupScene.setDismissAction(dismissAction);

        // Show the popup
        screen.setChildScene(popupScene);
        DebugLog.debug("Showing pop-up!");

        return popupScene;
    }

    /*
     *** Scene
     */

    @Override
    protected void onDetach() {
        // super.onDetach clears the active flag, pops the back handler and releases the play
        // button before the two choice buttons are released here.
        super.onDetach();

        // Unregister menuButtons from the stage
        if (leftButton != null || rightButton != null) {
            stage.unregisterTouchArea(leftButton);
            stage.unregisterTouchArea(rightButton);

            leftButton  = null;
            rightButton = null;
        }
    }

    /**
     * Adds the leftButton.
     */
    protected void addLeftButton(int iconId, EventId action, boolean isClose) {
        leftAction  = action;
        leftIsClose = isClose;

        // Left button at (95, 375) on the background, 150 by 150. The icon at (25, 25) with size
        // 100 leaves 25 on each side: 25 + 100 + 25 = 150.
        leftButton = new Button(95, 375, R.string.asset_default_btn, this);
        leftButton.setSize(150, 150);
        leftButton.attachChild(TextureManager.createSprite(iconId, 25, 25, 100, 100));
        // Tag 1 sends clicks on this button to the left case in onClick.
        leftButton.setTag(1);
        stage.registerTouchArea(leftButton);
        background.attachChild(leftButton);
    }

    /**
     * Adds the rightButton.
     */
    protected void addRightButton(int iconId, EventId action, boolean isClose) {
        rightAction  = action;
        rightIsClose = isClose;

        // Mirror of the left button at x 305. With width 150 the buttons span 95 to 245 and 305 to
        // 455, a gap of 60.
        rightButton = new Button(305, 375, R.string.asset_default_btn, this);
        rightButton.setSize(150, 150);
        rightButton.attachChild(TextureManager.createSprite(iconId, 25, 25, 100, 100));
        // Tag 2 sends clicks on this button to the right case in onClick.
        rightButton.setTag(2);
        stage.registerTouchArea(rightButton);
        background.attachChild(rightButton);
    }

    @Override
    public void onClick(TouchArea touchArea, float x, float y) {
        switch (touchArea.getTag()) {
            case 1: // Left
                // close runs before the event is posted, so the parent scene is already restored
                // when handlers of the event run.
                if (leftIsClose) {
                    close();
                }
                if (leftAction != null) {
                    EventBus.post(leftAction);
                }
                break;
            case 2: // Right
                if (rightIsClose) {
                    close();
                }
                if (rightAction != null) {
                    EventBus.post(rightAction);
                }
                break;
            // Every other tag counts as a dismissal. Unlike Popup.dismiss, this path does not
            // check the active flag.
            default: // Other
                close();
                if (dismissAction != null) {
                    EventBus.post(dismissAction);
                }
                break;
        }
    }

}
