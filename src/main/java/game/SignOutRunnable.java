/*
 * Posted to the UI thread by SignOutClickHandler; run starts sign-out through the sync service
 * singleton.
 */
package game;

class SignOutRunnable implements Runnable {
	final SignOutClickHandler clickHandler;
	
	SignOutRunnable(SignOutClickHandler clickHandler) {
	    super();
	    this.clickHandler = clickHandler;
	}
	@Override
	public void run() {
        SyncService.getInstance().signOut();
    }
}
