/*
 * Plus event callback type extending BaseListener; no methods declared.
 */
package game;

public interface PlusEventListener extends BaseListener {

}
