/*
 * SpeedProvider with a speed that starts at 1, holding a list of ModifierListeners. updateAll
 * visits the list from last to first. For each listener it calls onPrepare, then onComplete.
 */
package game;

import java.util.ArrayList;

public abstract class ModifierGroup implements SpeedProvider {
	/**
	 * Raw list, so entries are cast back to ModifierListener in updateAll.
	 */
	final protected ArrayList modifiers = new ArrayList();
	protected float speed = 1.0f;

	// ========================================
	// METHODS FOR/FROM SUPERCLASS/INTERFACES
	// ========================================

	@Override
	public float getSpeed() {
		return this.speed;
	}

	// ========================================
	// METHODS
	// ========================================

	public void add(final ModifierListener modifier) {
		this.modifiers.add(modifier);
	}

	public boolean remove(final ModifierListener modifier) {
		return this.modifiers.remove(modifier);
	}

	public void updateAll() {
		final ArrayList modifiers = this.modifiers;

		// Walking backwards keeps the loop valid if a listener removes itself during its
		// callbacks, because only indices already visited shift down.
		for(int i = modifiers.size() - 1; i >= 0; i--) {
			final ModifierListener modifier = (ModifierListener) modifiers.get(i);
			modifier.onPrepare();
			modifier.onComplete();
		}
	}
}
