package game;

/**
 * A colour with components from 0 to 1. DEFAULT leaves a font's own colour as it is.
 */
public class RgbColor {
    public static final RgbColor DEFAULT = new RgbColor(1.0f, 1.0f, 1.0f);

    private final float red;
    private final float green;
    private final float blue;

    public RgbColor(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
