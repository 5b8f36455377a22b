/*
 * Delivery urgency, either default or highest.
 */
package transport;

public enum Urgency {
  DEFAULT,
  HIGHEST
}
