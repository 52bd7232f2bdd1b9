/*
 * Result callback type extending BaseListener; it declares no methods.
 */
package game;

public interface OnResultListener extends BaseListener {
}
