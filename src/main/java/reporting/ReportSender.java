/*
 * Holds one transport handle, fixed at construction.
 */
package reporting;

import delivery.TransportHandle;

public final class ReportSender {
  public final TransportHandle transport;

  public ReportSender(TransportHandle transport) {
    this.transport = transport;
  }
}
