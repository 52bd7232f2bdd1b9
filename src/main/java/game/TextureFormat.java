/*
 * Pixel format choices for a Texture; DEFAULT is the only one.
 */
package game;

public enum TextureFormat {
    DEFAULT
}
