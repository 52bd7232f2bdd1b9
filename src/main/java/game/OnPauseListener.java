/*
 * Pause callback type extending BaseListener; it declares no methods.
 */
package game;

public interface OnPauseListener extends BaseListener {

}
