/*
 * Resume callback type extending BaseListener; it declares no methods.
 */
package game;

public interface OnResumeListener extends BaseListener {

}
