/*
 * Checked exception that carries its cause together with the MediaFormat being handled when it
 * occurred.
 */
package app.dispatch;

import media.MediaFormat;

public final class SourceException extends Exception {
  public final MediaFormat source;

  public SourceException(Exception cause, MediaFormat source) {
    super(cause);
    this.source = source;
  }
}
