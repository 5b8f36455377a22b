package components;

import inject.ProviderHandler;

public final class DeferredProvider {
  public static final Object UNSET = new Object();

  /**
   * UNSET until a provider is set; a second set is refused.
   */
  public Object delegate = UNSET;
  /** Does nothing until a handler is set. */
  public ProviderHandler handler = provider -> {};
}
