/*
 * Base for modifiers that read their value from a SpeedProvider and hold an x/y scale. Every
 * accessor and lifecycle hook first calls ensureInitialized. That call runs the subclass's
 * initialize only after onComplete has set the private dirty flag. Subclasses cannot reach the
 * flag, so from then on each such call runs initialize again.
 */
package game;

public abstract class AbstractModifier implements ModifierListener {

	private final SpeedProvider target;
	private boolean dirty;
	protected float scaleX = 1.0f;
	protected float scaleY = 1.0f;

	public AbstractModifier(final SpeedProvider target) {
		this.target = target;
	}

	protected SpeedProvider getTarget() {
		this.ensureInitialized();
		return this.target;
	}

	protected float getValue() {
		this.ensureInitialized();
		return this.target.getSpeed();
	}

	/**
	 * Uniform scale: both axes get the same value through the two-argument overload.
	 */
	final public void setScale(final float scale) {
		this.ensureInitialized();
		this.setScale(scale, scale);
	}

	public void setScale(final float scaleX, final float scaleY) {
		this.ensureInitialized();
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void onInit() {
		this.ensureInitialized();
	}

	public void onReset() {
		this.ensureInitialized();
	}

	public void onPause() {
		this.ensureInitialized();
	}

	@Override
	public void onPrepare() {
		this.ensureInitialized();
	}

	public void setEnabled(final boolean enabled) {
		this.ensureInitialized();
	}

	@Override
	public void onComplete() {
		this.ensureInitialized();
		this.dirty = true;
	}

	protected void ensureInitialized() {
		if(this.dirty) {
			this.initialize();
		}
	}

	protected abstract void initialize();

}
