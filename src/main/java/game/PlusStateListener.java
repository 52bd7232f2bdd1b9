/*
 * Plus state callback type extending BaseListener; no methods declared.
 */
package game;

public interface PlusStateListener extends BaseListener {

}
