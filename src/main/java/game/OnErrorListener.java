/*
 * Error callback type extending BaseListener; it declares no methods.
 */
package game;

public interface OnErrorListener extends BaseListener {

}
