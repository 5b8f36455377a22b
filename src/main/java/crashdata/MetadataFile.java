package crashdata;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;

/** Writes metadata files into a directory. */
public final class MetadataFile {
  public final File directory;

  public MetadataFile(File directory) {
    this.directory = directory;
  }

  /** Writes one entry a line to {@code <key>.entries}. */
  public void writeEntries(String key, List<?> entries) {
    StringBuilder text = new StringBuilder();
    // Each entry gets a trailing newline, so entries a and b give "a\nb\n"; an empty list writes
    // an empty file.
    for (Object entry : entries) text.append(entry).append('\n');
    write(key + ".entries", text.toString());
  }

  /** Writes the value to {@code <key>.value}; a null value leaves the file empty. */
  public void writeValue(String key, String value) {
    write(key + ".value", value == null ? "" : value);
  }

  private void write(String name, String text) {
    try {
      // Replaces any existing file; a failed write is rethrown unchecked.
      Files.writeString(new File(directory, name).toPath(), text);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
