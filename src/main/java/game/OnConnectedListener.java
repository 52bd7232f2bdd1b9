/*
 * Connection callback type extending BaseListener; it adds no methods.
 */
package game;

public interface OnConnectedListener extends BaseListener {

}
