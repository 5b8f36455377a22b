package request;

import com.auth0.android.request.internal.a_2;
import errors.RequestError;

/** A request whose work the caller supplies. */
public abstract class PendingRequest {
  public final a_2 switcher;

  public PendingRequest(a_2 switcher) {
    this.switcher = switcher;
  }

  /**
   * Throw RequestError to fail; a returned value counts as success instead.
   */
  public abstract Object execute() throws RequestError;
}
