/*
 * Layout settings of a block of text; TextLabel uses getWidth as its own width instead of
 * measuring the text.
 */
package game;

public class TextStyle {
    private final TextWrap  wrap;
    private final float     width;
    private final Alignment alignment;

    public TextStyle(TextWrap wrap, float width, Alignment alignment) {
        this.wrap = wrap;
        this.width = width;
        this.alignment = alignment;
    }

    public float getWidth() { return width; }
}
