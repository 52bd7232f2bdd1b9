/*
 * Callback that receives one text message through onMessage.
 */
package game;

public interface MessageListener {

    void onMessage(String message);
}
