/*
 * Pops the top screen when more than one remains: it destroys that screen, resumes the one below
 * and sets it as the controller's scene.
 */
package game;

class PopScreenTask implements Runnable {
	final BaseActivity activity;
	
	PopScreenTask(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (activity.screenStack.size() > 1)
		{
			((Screen)activity.screenStack.pop()).destroy();
			((Screen)activity.screenStack.peek()).resume();
			activity.controller.setScene((Scene) activity.screenStack.peek());
		}
	}
}
