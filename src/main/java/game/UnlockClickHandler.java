/*
 * Click listener that logs the click, then starts the unlocker product's purchase flow.
 */
package game;

class UnlockClickHandler implements ClickListener {
    @Override
    public void onClick(TouchArea touchArea, float x, float y) {
        DebugLog.debug("Unlock button clicked!");

        UnlockerProduct.get().startPurchase();
    }
}
