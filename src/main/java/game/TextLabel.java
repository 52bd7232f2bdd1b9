package game;

/**
 * A line of text in a font. Its width is the style's width, or the text's own width without a
 * style.
 */
public class TextLabel extends Entity {
    private final Font      font;
    private final TextStyle style;
    private String          text;

    public TextLabel(float x, float y, Font font, String text, VertexBufferManager vertexBufferManager) {
        this(x, y, font, text, null, vertexBufferManager);
    }

    public TextLabel(float x, float y, Font font, String text, TextStyle style,
                     VertexBufferManager vertexBufferManager) {
        super(x, y);
        this.font = font;
        this.style = style;
        setText(text);
    }

    public String getText() { return text; }
    public Font getFont() { return font; }

    public void setText(String text) {
        this.text = text;
        setSize(style != null ? style.getWidth() : font.measure(text), font.getSize());
    }
}
