/*
 * Runnable that, when run, hands the delay's activity, view and retry flag to
 * ToastPresenter.showToastView.
 */
package game;

class ToastRetryTask implements Runnable {
	final ToastRetryDelay delay;

	ToastRetryTask(ToastRetryDelay delay) {
		this.delay = delay;
	}

	@Override
	public void run() {
		ToastPresenter.showToastView(delay.activity, delay.view,
				delay.retryIfBusy);
	}
}
