/*
 * Callback notified when a value provider becomes available.
 */
package inject;

public interface ProviderHandler {
  void onAvailable(ValueProvider provider);
}
