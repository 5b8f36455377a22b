/*
 * Pairs a set of registered value providers with a set of resolved values.
 */
package components;

import inject.ValueProvider;
import java.util.HashSet;
import java.util.Set;

public final class LazyCollection {
  /** Null until resolved. */
  public Set<Object> values;
  public final Set<ValueProvider> providers = new HashSet<>();
}
