/*
 * Future over Object results, using BaseFuture's set and setException.
 */
package threading;

public final class SettableTask extends futures.BaseFuture<Object> {}
