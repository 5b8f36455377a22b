/*
 * Receiver that handles one bus event per call.
 */
package eventbus;

public interface Subscriber {
  void handle(BusEvent event);
}
