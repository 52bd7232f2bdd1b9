/*
 * Load callback type extending BaseListener; it declares no methods.
 */
package game;

public interface OnLoadListener extends BaseListener {
}
