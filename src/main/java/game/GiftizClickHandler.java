/*
 * Click listener that logs the click, then calls GiftizManager.showFanPage.
 */
package game;

class GiftizClickHandler implements ClickListener {
	@Override
	public void onClick(TouchArea touchArea, float x, float y) {
		DebugLog.debug("GiftizButton clicked!");
		GiftizManager.showFanPage();
	}
}
