/*
 * Process-wide singleton whose tracker stays null until assigned.
 */
package core;

import events.Tracker;

public final class App {
  public static final App instance = new App();

  public Tracker tracker;
}
