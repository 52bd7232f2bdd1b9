/*
 * Click listener that posts a SignOutRunnable to the activity's UI thread.
 */
package game;

class SignOutClickHandler implements ClickListener {
    @Override
    public void onClick(TouchArea touchArea, float x, float y) {
    	GameApp.getCurrentActivity().runOnUiThread(new SignOutRunnable(this));
    }
}
