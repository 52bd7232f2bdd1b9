/*
 * Base for modal popups over a Screen. The constructor adds a dimming rectangle and the background
 * sprite, stores the screen and marks the popup active. It also pushes a back handler that calls
 * onBack. close runs onDetach, disposes the entity and restores the screen's parent scene. dismiss
 * does this only while the popup is active, then posts the dismiss event, so a repeated dismiss
 * does nothing. Subclasses add title, message and play button to the background and extend
 * onDetach to release their own touch areas.
 */
package game;

import fr.norvatro.sheep.R;

/**
 * Popup - a base class for popup style dialogs shown over a screen.
 */
public class Popup extends Entity implements ClickListener {

    protected final Entity   background;
    protected final Screen   stage;
    private boolean          active;
    protected EventId        dismissAction;
    protected Button         playButton;


    protected Popup(Screen stage) {
        super();

        BaseActivity activity = GameApp.getCurrentActivity();

        // Build the background
        ColorRectangle backgroundColors = new ColorRectangle(0, 0, 614, 1024, activity.getVertexBufferManager());
        // Black at alpha 0.4 over a 614 by 1024 rectangle from the origin dims what lies beneath.
        backgroundColors.setColor(0, 0, 0, 0.4f);
        attachChild(backgroundColors);

        // Titles, messages and buttons are attached to this sprite drawn at (32, 237).
        background = TextureManager.createSprite(R.string.asset_popup_bg,32,237);
        attachChild(background);

        this.stage = stage;
        this.active           = true;

        // Dismiss the popup on back press
        activity.pushBackHandler(new PopupRunnable(this));
    }

    /**
     * Close the popup
     */
    public void close() {
        // onDetach runs first so the back handler is popped and the play button released before
        // the entity is disposed.
        onDetach();
        dispose();

        // Set the parent scene back
        this.stage.restoreParentScene();
    }

    protected void onDetach() {
        // Clearing active turns later dismiss calls into no-ops.
        this.active = false;
        // Pops the back handler pushed in the constructor: one push per popup, one pop here.
        GameApp.getCurrentActivity().popBackHandler();
        // Unregister menuButtons from the stage
        if (playButton != null) {
        	stage.unregisterTouchArea(playButton);
        	playButton.dispose();
            playButton = null;
        }
    }


    /**
     * Add a title
     */
    protected void addTitle(String text) {
        // Title and message share a 530-wide, centred, unwrapped style. The title sits at y 30 in
        // font size 80.
        TextStyle textStyle = new TextStyle(TextWrap.NONE, 530, Alignment.CENTER);
        Font font = FontManager.getFont(R.string.asset_font_default, 80);
        TextLabel title = new TextLabel(10,30, font, text, textStyle, GameApp.getCurrentActivity().getVertexBufferManager());

        background.attachChild(title);
    }

    /**
     * Add a message
     */
    protected void addMessage(String text) {
        TextStyle textStyle = new TextStyle(TextWrap.NONE, 530, Alignment.CENTER);
        Font font = FontManager.getFont(R.string.asset_font_default, 60);
        int messageY = 240;
        // A message containing a line break starts at y 200 instead of 240, so both lines sit
        // higher on the background.
        if (text.contains("\n")) {
        	messageY = 200;
        }
        TextLabel message = new TextLabel(10,messageY, font, text, textStyle, GameApp.getCurrentActivity().getVertexBufferManager());

        background.attachChild(message);
    }

    /**
     * Adds the playButton.
     */
    protected void addPlayButton(String label) {
		// x is 140 - 8 = 132. With width 288 the button spans 132 to 420.
		playButton = new Button(140 - 8, 415, R.string.asset_menu_play_btn, this);
		playButton.setSize(288, 118);
		playButton.setLabel(0, 25, label, R.string.asset_font_default, 50);
		stage.registerTouchArea(playButton);
		background.attachChild(playButton);
    }

    /**
     * Set the event to fire when the popup is dismissed
     */
    protected void setDismissAction(EventId eventId) {
        dismissAction = eventId;
    }

    protected void dismiss() {
        // Only the first dismiss of an active popup closes it and posts the event.
        if (this.active) {
            close();

            if (dismissAction != null) {
                EventBus.post(dismissAction);
            }
        }
    }
    /*
     *** Listeners
     */

    /**
     * Closes when clicked.
     */
    @Override
    public void onClick(TouchArea touchArea, float x, float y) {
        // The play button uses this popup as its listener, so clicking it dismisses the popup.
        dismiss();
    }

    /**
     * Called through PopupRunnable from the back handler pushed in the constructor.
     */
    protected void onBack() {
        dismiss();
    }
}
