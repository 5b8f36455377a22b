/*
 * Holds one metadata value under a key, together with the file writer and workers used to persist
 * it.
 */
package store;

import crashdata.MetadataFile;
import java.util.concurrent.atomic.AtomicMarkableReference;
import workers.Workers;

public final class MetadataStore {
  public final MetadataFile persistence;
  public final String key;
  public final Workers workers;
  /** Marked while its value waits to be written. */
  public final AtomicMarkableReference<String> valueRef = new AtomicMarkableReference<>(null, false);

  public MetadataStore(MetadataFile persistence, String key, Workers workers) {
    this.persistence = persistence;
    this.key = key;
    this.workers = workers;
  }
}
