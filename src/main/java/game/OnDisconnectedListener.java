/*
 * Disconnection callback type extending BaseListener; it adds no methods.
 */
package game;

public interface OnDisconnectedListener extends BaseListener {

}
