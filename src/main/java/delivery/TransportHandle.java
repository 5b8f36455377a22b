/*
 * Holds one transport target, fixed at construction.
 */
package delivery;

import runtime.TransportTarget;

public final class TransportHandle {
  public final TransportTarget context;

  public TransportHandle(TransportTarget context) {
    this.context = context;
  }
}
