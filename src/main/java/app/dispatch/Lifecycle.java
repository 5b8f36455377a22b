/*
 * Declares start and stop callbacks plus one shared Preset constant.
 */
package app.dispatch;

import support.Preset;

public interface Lifecycle {
  void onStart();

  void onStop();

  Preset defaultInstance = new Preset(4);
}
