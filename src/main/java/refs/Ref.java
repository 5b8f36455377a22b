/*
 * Mutable box holding any single object, starting null.
 */
package refs;

public final class Ref {
  public Object value;
}
