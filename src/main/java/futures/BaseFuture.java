/*
 * CompletableFuture with set and setException aliases; each returns false if the future was
 * already completed.
 */
package futures;

import java.util.concurrent.CompletableFuture;

public class BaseFuture<V> extends CompletableFuture<V> {
  public boolean set(V value) {
    return complete(value);
  }

  public boolean setException(Throwable error) {
    return completeExceptionally(error);
  }
}
