/*
 * Template for animations: start stores a non-null target and an optional end callback, then calls
 * the subclass's animate.
 */
package game;

public abstract class AnimatedTransition {

	private Runnable				endAction	= null;
	protected AnimationTarget		target	= null;

	protected abstract void animate();

	public void start(AnimationTarget pTarget, Runnable pEndAction) {
		DebugLog.assertFalse(pTarget == null,
				"We need a real object to start an animation");
		target = pTarget;
		endAction = pEndAction;
		this.animate();
	}

	protected void runEndAction() {
		if (endAction != null) {
			endAction.run();
			// The callback is cleared after it runs, so later calls do nothing until start sets a
			// new one.
			endAction = null;
		}
	}
}
