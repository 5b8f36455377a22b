/*
 * Callback that receives the new integer state after a change.
 */
package listeners;

public interface StateListener {
  void onStateChanged(int state);
}
