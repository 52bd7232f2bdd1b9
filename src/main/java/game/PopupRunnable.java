/*
 * Back handler pushed by Popup's constructor. Running it calls the popup's onBack, which dismisses
 * the popup.
 */
package game;

class PopupRunnable implements Runnable {

	final Popup popup;
	
	PopupRunnable(Popup popup) {
	    super();
	    this.popup = popup;
	}
	@Override
	public void run() {
        popup.onBack();
    }
}
