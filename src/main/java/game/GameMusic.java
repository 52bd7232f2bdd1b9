/*
 * Wraps one MediaPlayer so game code can loop, set volume, start, pause and query a music track.
 */
package game;

import android.media.MediaPlayer;

/**
 * A music track played by Android's MediaPlayer.
 */
public class GameMusic {
    private final MediaPlayer player;

    GameMusic(MediaPlayer player) {
        this.player = player;
    }

    public void setLooping(boolean looping) { player.setLooping(looping); }
    /**
     * The one volume is applied to both the left and the right channel.
     */
    public void setVolume(float volume) { player.setVolume(volume, volume); }
    public void play() { player.start(); }
    /**
     * Same call as play: MediaPlayer.start continues from a paused position.
     */
    public void resume() { player.start(); }
    public void pause() { player.pause(); }
    public boolean isPlaying() { return player.isPlaying(); }
}
