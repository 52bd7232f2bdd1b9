/*
 * Click listener that posts a SignInRunnable to the activity's UI thread.
 */
package game;

class SignInClickHandler implements ClickListener {
    @Override
    public void onClick(TouchArea touchArea, float x, float y) {
    	GameApp.getCurrentActivity().runOnUiThread(new SignInRunnable(this));
    }
}
