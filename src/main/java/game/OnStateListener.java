/*
 * State callback type extending BaseListener; it declares no methods.
 */
package game;

public interface OnStateListener extends BaseListener {

}
