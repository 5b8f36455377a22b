/*
 * Element that reports whether it is retained.
 */
package entries;

public interface EntryElement {
  boolean isRetained();
}
