/*
 * Click listener for MuteButton. It toggles mute on the music or sound-effects manager chosen at
 * construction and shows the new state on the clicked button.
 */
package game;

class MuteClickHandler implements ClickListener {
	final private AudioType audioType;

    MuteClickHandler(AudioType audioType) {
        this.audioType = audioType;
    }

    @Override
    public void onClick(TouchArea touchArea, float x, float y) {
        // The cast requires the touch area to be a MuteButton; any other touch area throws
        // ClassCastException.
        MuteButton muteButton = (MuteButton) touchArea;

        switch (audioType) {
            case Music:
                // The value returned by toggleMute becomes the button's muted flag.
                muteButton.setMuted(MusicManager.toggleMute());
                break;
            case Sfx:
            default:
            	muteButton.setMuted(SfxManager.toggleMute());
                break;
        }
    }
}
