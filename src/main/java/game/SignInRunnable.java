/*
 * Posted to the UI thread by SignInClickHandler; run starts sign-in through the sync service
 * singleton.
 */
package game;

class SignInRunnable implements Runnable {
final SignInClickHandler clickHandler;
	
	SignInRunnable(SignInClickHandler clickHandler) {
	    super();
	    this.clickHandler = clickHandler;
	}
	@Override
	public void run() {
        SyncService.getInstance().signIn();
    }
}
