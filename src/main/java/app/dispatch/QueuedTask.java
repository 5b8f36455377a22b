package app.dispatch;

import store.MetadataStore;

/** Runs a task queued on a worker, selected by {@code kind}, on a target. */
public final class QueuedTask implements Runnable {
  public final Object target;
  public final int kind;

  public QueuedTask(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  @Override
  public final void run() {
    // Only kind 5 does anything; other kinds return without touching the target.
    switch (kind) {
      case 5:
        {
          MetadataStore store = (MetadataStore) target;
          String value;
          // Taken and unmarked under the same lock that marks it, so no change is lost.
          synchronized (store.valueRef) {
            if (!store.valueRef.isMarked()) return;
            value = store.valueRef.getReference();
            store.valueRef.set(value, false);
          }
          // Written outside the lock; a value marked meanwhile stays marked for a later task.
          store.persistence.writeValue(store.key, value);
          return;
        }
    }
  }
}
