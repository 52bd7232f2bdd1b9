/*
 * Plus status callback type extending BaseListener; no methods declared.
 */
package game;

public interface PlusStatusListener extends BaseListener {

}
