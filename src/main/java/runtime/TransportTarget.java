/*
 * Pairs a backend string with an urgency. withUrgency returns a copy with the same backend and
 * leaves this instance unchanged.
 */
package runtime;

import transport.Urgency;

public final class TransportTarget {
  public final String backend;
  public final Urgency urgency;

  public TransportTarget(String backend, Urgency urgency) {
    this.backend = backend;
    this.urgency = urgency;
  }

  public TransportTarget withUrgency(Urgency urgency) {
    return new TransportTarget(backend, urgency);
  }
}
