/*
 * Small square toggle for muting music or sound effects. The constructor picks on and off icons
 * for the audio type and reads the current mute state from the matching manager. It then shows one
 * icon. MuteClickHandler later flips the manager's state and passes the result to setMuted.
 * onClick runs the event or listener, then plays the click sound.
 */
package game;

import fr.norvatro.sheep.R;

public class MuteButton extends Button {
    private final AudioType audioType;

    private final AnimationTarget onIcon;

    private final AnimationTarget offIcon;

    private boolean muted;

    public static MuteButton createMuteButton(AudioType audioType, float x, float y) {
        // A null audioType throws NullPointerException here, because toString is evaluated as an
        // argument before assertFalse runs.
        DebugLog.assertFalse(audioType != AudioType.Music &&
                audioType != AudioType.Sfx,
                "MuteButton doesn't support AudioType %s", audioType.toString());

        MuteButton button = new MuteButton(audioType, x, y);
        // 105 by 105. The icons at (15, 15) with size 75 leave a 15 margin on each side: 15 + 75 +
        // 15 = 105.
        button.setSize(105, 105);

        return button;
    }

    protected MuteButton(AudioType audioType, float x, float y) {
        // The handler gets the same audio type, so clicks toggle the matching manager.
        super(x, y, R.string.asset_small_btn, new MuteClickHandler(audioType));

        this.audioType  = audioType;

        switch (audioType) {
		case Music:
			onIcon  = TextureManager.createSprite(R.string.asset_music_on_icon, 15, 15, 75, 75);
			offIcon = TextureManager.createSprite(R.string.asset_music_off_icon, 15, 15, 75, 75);
			// setMuted touches both icons, so it must come after the two createSprite calls.
			setMuted(MusicManager.isMuted());
			break;
		case Sfx:
		// Sfx and any other value share this branch.
		default:
			// Try to display a nice default
			onIcon  = TextureManager.createSprite(R.string.asset_volume_on, 15, 15, 75, 75);
			offIcon = TextureManager.createSprite(R.string.asset_volume_off, 15, 15, 75, 75);
			setMuted(SfxManager.isMuted());
			break;
		}

        attachChild(onIcon);
        attachChild(offIcon);
    }

    /**
     * Exactly one icon is visible: the off icon when muted, the on icon otherwise.
     */
    protected void setMuted(boolean muted) {
        if (muted) {
            this.onIcon.setVisible(false);
            this.offIcon.setVisible(true);
        } else {
            this.onIcon.setVisible(true);
            this.offIcon.setVisible(false);
        }

        this.muted = muted;
    }

    /*
     *** Listeners
     */

    @Override
    public void onClick(TouchArea touchArea, float x, float y) {
        // An event id takes precedence. The click listener runs only when no event id is set.
        if (eventId != null) {
            EventBus.post(eventId);
        } else if (clickListener != null) {
            clickListener.onClick(touchArea, x, y);
        }

        // Play click sound
    	SfxManager.playSound(R.string.asset_sfx_click);
    }
}
