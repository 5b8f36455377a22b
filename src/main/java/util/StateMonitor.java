/*
 * Holds a mutable integer state, zero until set and readable through currentState.
 */
package util;

public final class StateMonitor {
  public int state;

  public int currentState() {
    return state;
  }
}
