/*
 * Callback that LogoButton.updateButton invokes whenever the button needs redrawing.
 */
package game;

public interface ButtonDelegate {

  public void onButtonNeedsUpdate();

}
