/*
 * An RgbColor with an added alpha component.
 */
package game;

public class RgbaColor extends RgbColor {
    /**
     * GridLine's colour passes 1.0 here.
     */
    private final float alpha;

    public RgbaColor(float red, float green, float blue, float alpha) {
        super(red, green, blue);
        this.alpha = alpha;
    }
}
