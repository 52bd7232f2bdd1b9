/*
 * Selects which audio channel a mute button and its click handler act on.
 */
package game;

public enum AudioType {
	Music, Sfx
}
