/*
 * Two-step callback that ModifierGroup.updateAll calls in order: onPrepare, then onComplete.
 */
package game;

public interface ModifierListener {
	void onPrepare();

	void onComplete();
}
