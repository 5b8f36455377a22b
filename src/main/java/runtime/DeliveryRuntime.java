/*
 * Lazily created process-wide singleton that owns one uploader.
 */
package runtime;

public final class DeliveryRuntime {
  private static DeliveryRuntime instance;

  public final Uploader uploader = new Uploader();

  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  public static synchronized DeliveryRuntime getInstance() {
    if (instance == null) instance = new DeliveryRuntime();
    return instance;
  }
}
