/*
 * Plus error callback type extending BaseListener; no methods declared.
 */
package game;

public interface PlusErrorListener extends BaseListener {

}
