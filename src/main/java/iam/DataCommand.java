/*
 * Command carrying a data string, fixed when built.
 */
package iam;

public final class DataCommand {
  public final String data;

  public DataCommand(String data) {
    this.data = data;
  }
}
