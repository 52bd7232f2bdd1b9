package game;

class ToastHideTask implements Runnable {
	final ToastHideDelay toastTask;

	ToastHideTask(ToastHideDelay toastTask) {
		this.toastTask = toastTask;
	}

	@Override
	public void run() {
		// Repeats the full check, so the banner can be postponed again if one is still showing.
		ToastPresenter.showToastView(toastTask.activity, toastTask.view,
				toastTask.showOnly);
	}
}
