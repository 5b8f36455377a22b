/*
 * Event object with no fields, passed to Subscriber.handle.
 */
package eventbus;

public final class BusEvent {}
